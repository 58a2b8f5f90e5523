/*
 * Mutable URL content in record form: a title and the url string.
 */
package vision;

public final class UrlRecord {

    public String title;
    public String url;
}
