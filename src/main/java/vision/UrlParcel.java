/*
 * Mutable URL content in parcel form: a title and the url string.
 */
package vision;

public final class UrlParcel {

    public String title;
    public String url;
}
