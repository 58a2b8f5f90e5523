/*
 * Robolectric tests checking that TypedDelegate reads a barcode in either parcel or record form
 * into the same barcode value objects. Inputs are built with named, which fills every String field
 * with its own name, and outputs are checked with assertNamed, which counts the String fields that
 * match. A dropped field therefore changes the count, and a swapped field fails the equality. The
 * tests also cover the bounding box derived from corner points, and null results when content
 * slots are empty.
 */
package app.delegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;
import android.graphics.Rect;

import barcode.EmailInfo;
import barcode.GeoInfo;
import barcode.PhoneInfo;
import barcode.PostalAddress;
import barcode.WifiInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.BarcodeDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payload.TextPair;

import vision.AddressParcel;
import vision.AddressRecord;
import vision.BarcodeParcel;
import vision.BarcodeRecord;
import vision.CalendarDateParcel;
import vision.CalendarDateRecord;
import vision.CalendarEventParcel;
import vision.CalendarEventRecord;
import vision.ContactParcel;
import vision.ContactRecord;
import vision.EmailParcel;
import vision.EmailRecord;
import vision.GeoParcel;
import vision.GeoRecord;
import vision.LicenseParcel;
import vision.LicenseRecord;
import vision.PersonNameParcel;
import vision.PersonNameRecord;
import vision.PhoneParcel;
import vision.PhoneRecord;
import vision.SmsParcel;
import vision.SmsRecord;
import vision.UrlParcel;
import vision.UrlRecord;
import vision.WifiParcel;
import vision.WifiRecord;

@RunWith(RobolectricTestRunner.class)
public class BarcodeJobTest {

    @Test
    public void parcelGivesEveryContent() throws Exception {
        // Parcel path: every content slot is filled, and the contact arrays mix null entries with
        // real ones.
        BarcodeParcel barcode = named(new BarcodeParcel());
        barcode.format = 256;
        barcode.valueType = 8;
        barcode.rawBytes = new byte[] {7};
        barcode.email = named(new EmailParcel());
        barcode.email.type = 2;
        barcode.phone = named(new PhoneParcel());
        barcode.phone.type = 3;
        barcode.sms = named(new SmsParcel());
        barcode.url = named(new UrlParcel());
        barcode.wifi = named(new WifiParcel());
        barcode.wifi.encryptionType = 2;
        barcode.geoPoint = new GeoParcel();
        barcode.geoPoint.lat = 1.5;
        barcode.geoPoint.lng = -2.5;
        barcode.driverLicense = named(new LicenseParcel());
        barcode.calendarEvent = named(new CalendarEventParcel());
        barcode.calendarEvent.start = named(new CalendarDateParcel());
        ContactParcel contact = named(new ContactParcel());
        contact.name = named(new PersonNameParcel());
        // The phones array puts the null first and the emails array puts it last, so skipping is
        // checked at both ends.
        contact.phones = new PhoneParcel[] {null, barcode.phone};
        contact.emails = new EmailParcel[] {barcode.email, null};
        AddressParcel address = new AddressParcel();
        address.type = 1;
        address.addressLines = new String[] {"line"};
        contact.addresses = new AddressParcel[] {null, address};
        barcode.contactInfo = contact;
        // The parcel contact sets no urls array, and a missing array is expected to read back as
        // an empty list rather than null.
        assertContents(new TypedDelegate(barcode, 14), Collections.emptyList());
    }

    @Test
    public void recordGivesEveryContent() throws Exception {
        // These are the same inputs as the parcel test in record form, plus a one-element urls
        // array, so both paths are held to the same assertContents.
        BarcodeRecord barcode = named(new BarcodeRecord());
        barcode.format = 256;
        barcode.valueType = 8;
        barcode.rawBytes = new byte[] {7};
        barcode.email = named(new EmailRecord());
        barcode.email.type = 2;
        barcode.phone = named(new PhoneRecord());
        barcode.phone.type = 3;
        barcode.sms = named(new SmsRecord());
        barcode.url = named(new UrlRecord());
        barcode.wifi = named(new WifiRecord());
        barcode.wifi.encryptionType = 2;
        barcode.geoPoint = new GeoRecord();
        barcode.geoPoint.lat = 1.5;
        barcode.geoPoint.lng = -2.5;
        barcode.driverLicense = named(new LicenseRecord());
        barcode.calendarEvent = named(new CalendarEventRecord());
        barcode.calendarEvent.start = named(new CalendarDateRecord());
        ContactRecord contact = named(new ContactRecord());
        contact.name = named(new PersonNameRecord());
        contact.phones = new PhoneRecord[] {null, barcode.phone};
        contact.emails = new EmailRecord[] {barcode.email, null};
        contact.urls = new String[] {"https://example.org"};
        AddressRecord address = new AddressRecord();
        address.type = 1;
        address.addressLines = new String[] {"line"};
        contact.addresses = new AddressRecord[] {null, address};
        barcode.contactInfo = contact;
        // Here the expected url list carries the single url set on the contact.
        assertContents(new TypedDelegate(barcode, 3), Arrays.asList("https://example.org"));
    }

    @Test
    public void boundingBoxHoldsEveryCornerOnBothForms() {
        BarcodeParcel parcel = new BarcodeParcel();
        BarcodeRecord record = new BarcodeRecord();
        // There is one delegate per form, wrapping the parcel and record that the lines below
        // mutate, so each new cornerPoints assignment is seen through both.
        TypedDelegate[] barcodes = {new TypedDelegate(parcel, 14), new TypedDelegate(record, 0)};
        for (TypedDelegate barcode : barcodes) {
            // Null cornerPoints give a null box.
            assertNull(barcode.getBoundingBox());
        }
        // For corners (2,5), (8,1) and (4,9), the minimum x is 2, the minimum y is 1, the maximum
        // x is 8 and the maximum y is 9, giving Rect(2, 1, 8, 9).
        parcel.cornerPoints = record.cornerPoints = new Point[] {new Point(2, 5), new Point(8, 1), new Point(4, 9)};
        for (TypedDelegate barcode : barcodes) {
            assertEquals(new Rect(2, 1, 8, 9), barcode.getBoundingBox());
        }
        // With no corners, the minimum and maximum start values are never replaced, so the box
        // comes out inverted, with left and top at Integer.MAX_VALUE and right and bottom at
        // Integer.MIN_VALUE.
        parcel.cornerPoints = record.cornerPoints = new Point[0];
        for (TypedDelegate barcode : barcodes) {
            assertEquals(new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE), barcode.getBoundingBox());
        }
    }

    @Test
    public void missingContentGivesNull() {
        // Fresh objects leave every content slot null, and each getter must then return null
        // rather than an empty value or an exception.
        for (TypedDelegate barcode : new TypedDelegate[] {new TypedDelegate(new BarcodeParcel(), 14), new TypedDelegate(new BarcodeRecord(), 0)}) {
            assertNull(barcode.getEmail());
            assertNull(barcode.getPhone());
            assertNull(barcode.getSms());
            assertNull(barcode.getUrl());
            assertNull(barcode.getWifi());
            assertNull(barcode.getGeoPoint());
            assertNull(barcode.getDriverLicense());
            assertNull(barcode.getCalendarEvent());
            assertNull(barcode.getContactInfo());
        }
    }

    /**
     * Holds the checks shared by both forms; urls is the expected contact url list, the only
     * output that differs between them.
     */
    private static void assertContents(TypedDelegate barcode, List<String> urls) throws Exception {
        assertEquals(256, barcode.getFormat());
        assertEquals(8, barcode.getValueType());
        // named set rawValue to its own field name, so the expected text is that name.
        assertEquals("rawValue", barcode.getRawValue());
        assertEquals("displayValue", barcode.getDisplayValue());
        assertArrayEquals(new byte[] {7}, barcode.getRawBytes());
        EmailInfo email = barcode.getEmail();
        assertEquals(2, email.type);
        // All three String fields of EmailInfo must arrive from the source email.
        assertNamed(email, 3);
        PhoneInfo phone = barcode.getPhone();
        assertEquals(3, phone.type);
        // The only String field on PhoneInfo is number.
        assertNamed(phone, 1);
        TextPair sms = barcode.getSms();
        // The order is checked as well as the values: message becomes first and phoneNumber
        // becomes second.
        assertEquals(Arrays.asList(1, "message", "phoneNumber"), Arrays.asList(sms.kind, sms.first, sms.second));
        TextPair url = barcode.getUrl();
        assertEquals(Arrays.asList(2, "title", "url"), Arrays.asList(url.kind, url.first, url.second));
        WifiInfo wifi = barcode.getWifi();
        assertEquals(2, wifi.encryptionType);
        assertNamed(wifi, 2);
        GeoInfo geo = barcode.getGeoPoint();
        assertEquals(Arrays.asList(1.5, -2.5), Arrays.asList(geo.lat, geo.lng));
        // All fourteen license strings must carry over.
        assertNamed(barcode.getDriverLicense(), 14);
        BarcodeDetail event = barcode.getCalendarEvent();
        // Five text fields are expected; start and end are EventDate, not String, so they are not
        // counted.
        assertNamed(event, 5);
        // The source start date had its raw string set to its field name, rawValue.
        assertEquals("rawValue", event.start.rawValue);
        // The source end date was never set, so end must stay null rather than hold an empty date.
        assertNull(event.end);
        BarcodeDetail contact = barcode.getContactInfo();
        // Of the fourteen String fields on BarcodeDetail, the contact constructor sets only
        // organization and title; the event and name fields stay null.
        assertNamed(contact, 2);
        assertNamed(contact.name, 7);
        // One of the two phone entries was null, so only one PhoneInfo remains.
        assertEquals(1, contact.phones.size());
        assertEquals("number", ((PhoneInfo) contact.phones.get(0)).number);
        assertEquals(1, contact.emails.size());
        assertEquals("address", ((EmailInfo) contact.emails.get(0)).address);
        // The null address entry is skipped, and the remaining one keeps type 1 and its single
        // line.
        assertEquals(1, contact.addresses.size());
        PostalAddress address = (PostalAddress) contact.addresses.get(0);
        assertEquals(1, address.type);
        assertArrayEquals(new String[] {"line"}, address.addressLines);
        assertEquals(urls, contact.urls);
    }

    // Every String field is set to its own name, so a value carried to the wrong field shows.
    private static <T> T named(T value) throws Exception {
        // getFields returns public fields only, inherited ones included, and every class filled
        // here exposes its data that way.
        for (Field field : value.getClass().getFields()) {
            if (field.getType() == String.class) {
                // Ints, arrays and nested objects are left alone so that each test sets them
                // explicitly.
                field.set(value, field.getName());
            }
        }
        return value;
    }

    /**
     * Any non-null String field whose value differs from its name fails at once, and the final
     * count catches fields that were left null.
     */
    private static void assertNamed(Object value, int count) throws Exception {
        int set = 0;
        for (Field field : value.getClass().getFields()) {
            // Null fields are skipped, so set counts only the fields that were actually carried
            // over.
            if (field.getType() == String.class && field.get(value) != null) {
                assertEquals(field.getName(), field.get(value));
                set++;
            }
        }
        assertEquals(count, set);
    }
}
