/*
 * Mutable SMS content in parcel form: message text and phone number.
 */
package vision;

public final class SmsParcel {

    public String message;
    public String phoneNumber;
}
