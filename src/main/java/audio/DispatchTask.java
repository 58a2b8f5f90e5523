/*
 * Runnable that delivers its stored argument to the dispatcher's listener as an audio sink error.
 */
package audio;

// Only kind 1 is built: it hands an audio sink error to the dispatcher's listener.
public final class DispatchTask implements Runnable {

    private final AudioEventDispatcher dispatcher;
    private final Object argument;

    public DispatchTask(AudioEventDispatcher dispatcher, Object argument, int kind) {
        this.dispatcher = dispatcher;
        this.argument = argument;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if argument is not an Exception; a null argument
        // reaches the listener as null.
        dispatcher.listener.onAudioSinkError((Exception) argument);
    }
}
