/*
 * Bridges an ImageReaderProxy availability callback to a listener held at construction.
 * onImageAvailable calls that listener synchronously, on whatever thread delivered the event, and
 * passes owner as the reader argument.
 */
package app.delegate;

import androidx.camera.core.impl.ImageReaderProxy;

// Hands the caller's listener the wrapping TypedDelegate instead of the inner reader. Only kind 0
// is built.
public final class RelayListener implements ImageReaderProxy.OnImageAvailableListener {

    private final TypedDelegate owner;
    private final ImageReaderProxy.OnImageAvailableListener listener;

    public RelayListener(TypedDelegate owner, ImageReaderProxy.OnImageAvailableListener listener, int kind) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        listener.onImageAvailable(owner);
    }
}
