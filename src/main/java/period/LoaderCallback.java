/*
 * Callback through which a loader asks to continue loading, passing itself.
 */
package period;

public interface LoaderCallback {

    void onContinueLoadingRequested(Loader loader);
}
