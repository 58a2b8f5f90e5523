/*
 * Immutable phone number from a barcode with its integer type code.
 */
package barcode;

public final class PhoneInfo {

    public final String number;
    public final int type;

    public PhoneInfo(String number, int type) {
        this.number = number;
        this.type = type;
    }
}
