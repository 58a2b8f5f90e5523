/*
 * Mutable email in record form: type code, address, subject and body.
 */
package vision;

public final class EmailRecord {

    public int type;
    public String address;
    public String subject;
    public String body;
}
