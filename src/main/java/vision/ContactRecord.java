/*
 * Mutable contact in record form; its arrays may hold null entries, which the test expects to be
 * skipped.
 */
package vision;

public final class ContactRecord {

    public PersonNameRecord name;
    public String organization;
    public String title;
    public PhoneRecord[] phones;
    public EmailRecord[] emails;
    public String[] urls;
    public AddressRecord[] addresses;
}
