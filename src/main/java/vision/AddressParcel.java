/*
 * Mutable address in parcel form: an integer type plus address lines.
 */
package vision;

public final class AddressParcel {

    public int type;
    public String[] addressLines;
}
