// Stand-in for the camera library's image reader interface, with the members that TypedDelegate
// calls. The camera pipeline hands TypedDelegate the reader to wrap.
package androidx.camera.core.impl;

import android.view.Surface;

import camera.ImageFrame;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {

    /**
     * Returns ImageFrame, where the camera library's interface returns ImageProxy.
     */
    ImageFrame acquireLatestImage();

    ImageFrame acquireNextImage();

    void close();

    int getHeight();

    int getWidth();

    Surface getSurface();

    int getImageFormat();

    int getMaxImages();

    void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);

    void clearOnImageAvailableListener();

    interface OnImageAvailableListener {

        void onImageAvailable(ImageReaderProxy reader);
    }
}
