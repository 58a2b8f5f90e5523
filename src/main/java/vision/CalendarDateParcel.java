/*
 * Calendar date in parcel form, kept as an unparsed string.
 */
package vision;

public final class CalendarDateParcel {

    public String rawValue;
}
