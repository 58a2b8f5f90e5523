/*
 * Contract for attaching an EventSink and later detaching it; detachSink takes no argument.
 */
package events;

public interface SinkHost {

    void attachSink(EventSink sink);

    void detachSink();
}
