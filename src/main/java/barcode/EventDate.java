/*
 * Immutable date value for calendar events; no parsing happens, and rawValue is kept verbatim.
 */
package barcode;

// Only kind 0 is built: a date carried over as its raw string.
public final class EventDate {

    public final String rawValue;

    public EventDate(String rawValue, int kind) {
        this.rawValue = rawValue;
    }
}
