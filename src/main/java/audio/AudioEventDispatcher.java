/*
 * Holds the Handler and RendererCallback that audio events go through; DispatchTask reads listener
 * from here when it runs.
 */
package audio;

import android.os.Handler;

import renderer.RendererCallback;

public final class AudioEventDispatcher {

    public final Handler handler;
    public final RendererCallback listener;

    public AudioEventDispatcher(Handler handler, RendererCallback listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
