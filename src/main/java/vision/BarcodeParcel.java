/*
 * Mutable barcode result in parcel form: format and value type codes, raw and display text, bytes,
 * corner points, and one nullable slot for each content kind.
 */
package vision;

import android.graphics.Point;

public final class BarcodeParcel {

    public int format;
    public int valueType;
    public String rawValue;
    public String displayValue;
    public byte[] rawBytes;
    public Point[] cornerPoints;
    public EmailParcel email;
    public PhoneParcel phone;
    public SmsParcel sms;
    public WifiParcel wifi;
    public UrlParcel url;
    public GeoParcel geoPoint;
    public CalendarEventParcel calendarEvent;
    public ContactParcel contactInfo;
    public LicenseParcel driverLicense;
}
