/*
 * Media period built from sample wrappers. pendingPrepareCount starts at the wrapper count, and
 * the callback reports when the period is prepared and when it asks to continue loading.
 */
package hls;

import period.TrackGroupList;

public final class HlsPeriod {

    public final Callback callback;
    public final SampleWrapper[] wrappers;
    public int pendingPrepareCount;
    // Null until every wrapper is prepared.
    public TrackGroupList trackGroups;

    public HlsPeriod(Callback callback, SampleWrapper... wrappers) {
        this.callback = callback;
        this.wrappers = wrappers;
        // With no wrappers the count starts at 0.
        pendingPrepareCount = wrappers.length;
    }

    public interface Callback {

        void onPrepared(HlsPeriod period);

        void onContinueLoadingRequested(HlsPeriod period);
    }
}
