/*
 * Immutable format description holding only the sample MIME type.
 */
package media;

public final class FormatInfo {

    public final String sampleMimeType;

    public FormatInfo(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
