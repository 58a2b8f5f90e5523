/*
 * Classifies MIME types by prefix, so "image/png" gives true; a null mimeType throws
 * NullPointerException.
 */
package media;

public final class MimeChecks {

    public static boolean isImage(String mimeType) {
        return mimeType.startsWith("image/");
    }
}
