/*
 * Receives audio sink errors from a renderer, delivered through DispatchTask.
 */
package renderer;

public interface RendererCallback {

    void onAudioSinkError(Exception error);
}
