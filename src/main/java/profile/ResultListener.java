/*
 * Callback for a result code with data, plus a notice that a profile was compressed.
 */
package profile;

public interface ResultListener {

    void onResult(int code, Object data);

    void onProfileCompressed();
}
