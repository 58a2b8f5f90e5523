/*
 * Mutable phone entry in parcel form: a number string and an integer type.
 */
package vision;

public final class PhoneParcel {

    public String number;
    public int type;
}
