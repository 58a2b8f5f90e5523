/*
 * Contract for locating media segments within a period. Numbering starts at getFirstSegmentNumber,
 * counts and availability depend on the period duration and the current time, and each segment
 * number maps to a start time, a duration and a SegmentUri.
 */
package dash;

import manifest.SegmentUri;

public interface SegmentLookup {

    long getFirstSegmentNumber();

    long getFirstAvailableSegmentNumber(long periodDuration, long now);

    long getSegmentCount(long periodDuration);

    long getAvailableSegmentCount(long periodDuration, long now);

    long getNextSegmentAvailableTime(long periodDuration, long now);

    long getSegmentNumber(long time, long periodDuration);

    long getSegmentTime(long segmentNumber);

    long getSegmentDuration(long segmentNumber, long periodDuration);

    SegmentUri getSegmentUri(long segmentNumber);

    boolean isExplicit();
}
