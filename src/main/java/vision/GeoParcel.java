/*
 * Mutable geographic point in parcel form, as latitude and longitude doubles.
 */
package vision;

public final class GeoParcel {

    public double lat;
    public double lng;
}
