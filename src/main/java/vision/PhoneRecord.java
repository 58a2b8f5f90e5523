/*
 * Mutable phone entry in record form: a number string and an integer type.
 */
package vision;

public final class PhoneRecord {

    public String number;
    public int type;
}
