/*
 * Calendar date in record form, kept as an unparsed string.
 */
package vision;

public final class CalendarDateRecord {

    public String rawValue;
}
