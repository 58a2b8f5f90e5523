/*
 * Immutable latitude and longitude pair for a barcode's geographic point, stored unchanged.
 */
package barcode;

public final class GeoInfo {

    public final double lat;
    public final double lng;

    public GeoInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
