/*
 * Loader whose trackGroups are set once it is prepared; assertPrepared throws
 * IllegalStateException while they are still null.
 */
package hls;

import period.Loader;
import period.TrackGroupList;

import vision.StateChecks;

public final class SampleWrapper implements Loader {

    // Null until prepared.
    public TrackGroupList trackGroups;

    public void assertPrepared() {
        StateChecks.check("Sample wrapper is not prepared", trackGroups != null);
    }
}
