/*
 * Mutable address in record form, with the same fields as AddressParcel.
 */
package vision;

public final class AddressRecord {

    public int type;
    public String[] addressLines;
}
