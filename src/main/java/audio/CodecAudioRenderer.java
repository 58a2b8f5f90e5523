/*
 * Audio renderer holding only the dispatcher through which its events reach a listener.
 */
package audio;

public final class CodecAudioRenderer {

    public final AudioEventDispatcher eventDispatcher;

    public CodecAudioRenderer(AudioEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
