/*
 * Mutable calendar event in record form: five text fields plus start and end dates.
 */
package vision;

public final class CalendarEventRecord {

    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    public CalendarDateRecord start;
    public CalendarDateRecord end;
}
