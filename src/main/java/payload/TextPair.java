/*
 * Immutable pair of strings tagged with an integer kind, with first and second read according to
 * that kind.
 */
package payload;

// Kind 1 is an SMS (message, phone number), kind 2 a URL (title, url).
public final class TextPair {

    public final int kind;
    public final String first;
    public final String second;

    public TextPair(int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
