/*
 * Mutable contact in parcel form; its arrays may hold null entries, which the test expects to be
 * skipped.
 */
package vision;

public final class ContactParcel {

    public PersonNameParcel name;
    public String organization;
    public String title;
    public PhoneParcel[] phones;
    public EmailParcel[] emails;
    public String[] urls;
    public AddressParcel[] addresses;
}
