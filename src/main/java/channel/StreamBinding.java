/*
 * Holds one mutable slot for a stream's event sink, inside a handler object that never changes.
 */
package channel;

import events.EventSink;

public final class StreamBinding {

    public final SinkHandler handler = new SinkHandler();

    public static final class SinkHandler {

        // Null until a sink is attached.
        public EventSink sink;
    }
}
