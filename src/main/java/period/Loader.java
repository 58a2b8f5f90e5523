/*
 * Marker interface for a loader, passed back through LoaderCallback.
 */
package period;

public interface Loader {
}
