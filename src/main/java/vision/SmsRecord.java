/*
 * Mutable SMS content in record form: message text and phone number.
 */
package vision;

public final class SmsRecord {

    public String message;
    public String phoneNumber;
}
