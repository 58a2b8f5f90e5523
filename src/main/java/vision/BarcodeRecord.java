/*
 * Record form of a barcode result, with the same fields as BarcodeParcel but record-typed content
 * slots; the test expects both forms to read back identically.
 */
package vision;

import android.graphics.Point;

public final class BarcodeRecord {

    public int format;
    public int valueType;
    public String rawValue;
    public String displayValue;
    public byte[] rawBytes;
    public Point[] cornerPoints;
    public EmailRecord email;
    public PhoneRecord phone;
    public SmsRecord sms;
    public WifiRecord wifi;
    public UrlRecord url;
    public GeoRecord geoPoint;
    public CalendarEventRecord calendarEvent;
    public ContactRecord contactInfo;
    public LicenseRecord driverLicense;
}
