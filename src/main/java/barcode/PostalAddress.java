/*
 * Immutable postal address holding an integer type and its lines; the array is stored by
 * reference, not copied.
 */
package barcode;

public final class PostalAddress {

    public final int type;
    public final String[] addressLines;

    public PostalAddress(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }
}
