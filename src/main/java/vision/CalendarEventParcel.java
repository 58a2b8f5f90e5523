/*
 * Mutable calendar event in parcel form: five text fields plus start and end dates.
 */
package vision;

public final class CalendarEventParcel {

    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    public CalendarDateParcel start;
    public CalendarDateParcel end;
}
