/*
 * Empty type for one track group, stored in a TrackGroupList.
 */
package media;

public final class TrackGroupInfo {
}
