/*
 * Timed cue index giving event times by index, the next event index for a time, and the items at a
 * time.
 */
package text;

import java.util.List;

public interface CueTimeline {

    int getEventCount();

    int getNextEventIndex(long timeUs);

    long getEventTime(int index);

    List getItems(long timeUs);
}
