/*
 * Mutable geographic point in record form, as latitude and longitude doubles.
 */
package vision;

public final class GeoRecord {

    public double lat;
    public double lng;
}
