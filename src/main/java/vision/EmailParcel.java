/*
 * Mutable email in parcel form: type code, address, subject and body.
 */
package vision;

public final class EmailParcel {

    public int type;
    public String address;
    public String subject;
    public String body;
}
