/*
 * Robolectric tests of TypedDelegate in media roles: feeding a MediaCodec, building
 * AudioAttributes from settings, rating image mime types by API level, passing audio sink errors
 * through a handler, gathering HLS track groups, and acting as a one-segment DASH lookup and a
 * one-event cue timeline. Tests that depend on the API level write Platform.sdkInt, a static that
 * every test shares, so the value read when the test object is built is put back after each test.
 * The codec test uses Robolectric's fake decoder, so input can be read back as output and
 * compared.
 */
package app.delegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioAttributes;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import audio.AudioEventDispatcher;
import audio.CodecAudioRenderer;

import dash.SegmentLookup;

import decoder.CryptoData;

import hls.HlsPeriod;
import hls.SampleWrapper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import manifest.SegmentUri;

import media.AudioSettings;
import media.FormatInfo;
import media.TrackGroupInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import period.TrackGroupList;

import text.CueTimeline;

import util.Platform;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * Read when the test object is built, before any test changes it.
     */
    private final int sdkInt = Platform.sdkInt;

    /**
     * Runs after every test, including a failing one, so a changed level cannot leak into later
     * tests.
     */
    @After
    public void restoreSdkInt() {
        Platform.sdkInt = sdkInt;
    }

    @Test
    public void inputQueueFeedsTheCodec() throws Exception {
        // The decoder copies each input buffer to an output buffer.
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(16, 16, (in, out) -> out.put(in)));
        // The codec must be configured and started before input buffers can be dequeued.
        MediaCodec codec = MediaCodec.createDecoderByType("audio/raw");
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 44100, 1), null, null, 0);
        codec.start();
        TypedDelegate queue = new TypedDelegate(codec, 0);

        // A timeout of 0 does not wait for a buffer.
        int index = codec.dequeueInputBuffer(0);
        codec.getInputBuffer(index).put(new byte[] {1, 2, 3});
        // Index, size 3 and time 1000 are passed on; the output must carry the same three bytes
        // and time, which shows the call reached the codec with those arguments.
        queue.queueInput(index, 3, 1000L, 0);
        assertOutput(codec, new byte[] {1, 2, 3}, 1000L);
        // Robolectric's codec does not decode secure input, so these two are shown to reach the
        // platform codec by what it rejects: flags that mark a buffer both decode-only and the
        // last, and an audio session id that is not an int.
        int flags = MediaCodec.BUFFER_FLAG_DECODE_ONLY | MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        assertThrows(MediaCodec.InvalidBufferFlagsException.class, () -> queue.queueSecureInput(0, new CryptoData(), 2000L, flags));
        Bundle parameters = new Bundle();
        parameters.putString(MediaFormat.KEY_AUDIO_SESSION_ID, "none");
        assertThrows(IllegalArgumentException.class, () -> queue.setParameters(parameters));
    }

    /**
     * Loops past INFO_OUTPUT_FORMAT_CHANGED results, reads exactly info.size bytes, checks them
     * and the time, then releases the buffer so the codec can reuse it.
     */
    private static void assertOutput(MediaCodec codec, byte[] expected, long presentationTimeUs) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int index;
        do {
            index = codec.dequeueOutputBuffer(info, 0);
        } while (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
        ByteBuffer output = codec.getOutputBuffer(index);
        byte[] bytes = new byte[info.size];
        output.get(bytes);
        assertArrayEquals(expected, bytes);
        assertEquals(presentationTimeUs, info.presentationTimeUs);
        codec.releaseOutputBuffer(index, false);
    }

    @Test
    public void audioSettingsBuildTheAttributes() {
        AudioSettings settings = new AudioSettings(AudioAttributes.CONTENT_TYPE_MUSIC, AudioAttributes.FLAG_AUDIBILITY_ENFORCED, AudioAttributes.USAGE_ALARM);
        // The settings-only constructor builds the AudioAttributes, reached through the delegate
        // field.
        AudioAttributes attributes = (AudioAttributes) new TypedDelegate(settings).delegate;
        assertEquals(AudioAttributes.CONTENT_TYPE_MUSIC, attributes.getContentType());
        assertEquals(AudioAttributes.USAGE_ALARM, attributes.getUsage());
        // The flags are masked, so other bits set on the built attributes do not affect the check;
        // only the enforced bit is tested.
        assertEquals(AudioAttributes.FLAG_AUDIBILITY_ENFORCED, attributes.getFlags() & AudioAttributes.FLAG_AUDIBILITY_ENFORCED);
    }

    @Test
    public void imageSupportFollowsTheMimeTypeAndApiLevel() {
        // One renderer is reused; support sets the level before each call, so the answer depends
        // on the level at call time, not at construction.
        TypedDelegate renderer = new TypedDelegate(0);
        // AVIF changes answer between levels 33 and 34 and HEIC between 25 and 26; PNG at 21 gets
        // the same answer as AVIF at 34, GIF gets the lower one even at 35, and a non-image or
        // null mime type gives 0.
        assertEquals(4, support(renderer, 34, "image/avif"));
        assertEquals(1, support(renderer, 33, "image/avif"));
        assertEquals(1, support(renderer, 25, "image/heic"));
        assertEquals(4, support(renderer, 26, "image/heic"));
        assertEquals(4, support(renderer, 21, "image/png"));
        assertEquals(1, support(renderer, 35, "image/gif"));
        assertEquals(0, support(renderer, 35, "video/mp4"));
        assertEquals(0, support(renderer, 35, null));
    }

    private static int support(TypedDelegate renderer, int sdkInt, String mimeType) {
        // Sets the shared level, which restoreSdkInt puts back after the test, then asks about a
        // format with this mime type.
        Platform.sdkInt = sdkInt;
        return renderer.supportsMimeType(new FormatInfo(mimeType));
    }

    @Test
    public void audioSinkErrorReachesTheListenerThroughTheHandler() {
        List<Exception> received = new ArrayList<>();
        Exception error = new IllegalStateException("sink");
        new TypedDelegate(new CodecAudioRenderer(new AudioEventDispatcher(new Handler(Looper.getMainLooper()), received::add)), 0).onAudioSinkError(error);
        // The dispatcher posts the error to the main looper's handler, so the listener has not run
        // yet.
        assertTrue(received.isEmpty());
        // Idling the looper runs the posted call, which delivers the same exception.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(error), received);

        // With a null handler the error is dropped: after idling, the list still holds only the
        // first error.
        new TypedDelegate(new CodecAudioRenderer(new AudioEventDispatcher(null, received::add)), 0).onAudioSinkError(error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void hlsPeriodGathersTrackGroupsOnceEveryWrapperIsPrepared() {
        List<HlsPeriod> prepared = new ArrayList<>();
        List<HlsPeriod> continued = new ArrayList<>();
        HlsPeriod.Callback callback = new HlsPeriod.Callback() {
            @Override
            public void onPrepared(HlsPeriod period) {
                prepared.add(period);
            }

            @Override
            public void onContinueLoadingRequested(HlsPeriod period) {
                continued.add(period);
            }
        };
        TrackGroupInfo[] groups = {new TrackGroupInfo(), new TrackGroupInfo(), new TrackGroupInfo(), new TrackGroupInfo(), new TrackGroupInfo()};
        SampleWrapper first = new SampleWrapper();
        first.trackGroups = new TrackGroupList(groups[0], groups[1]);
        SampleWrapper second = new SampleWrapper();
        second.trackGroups = new TrackGroupList(groups[2], groups[3], groups[4]);
        // Two wrappers, with two and three track groups, so the period must wait for both.
        HlsPeriod period = new HlsPeriod(callback, first, second);
        TypedDelegate wrapperCallback = new TypedDelegate(period, 0);

        // After one of two wrappers is prepared, the callback is not called and trackGroups stays
        // null.
        wrapperCallback.onWrapperPrepared();
        assertTrue(prepared.isEmpty());
        assertNull(period.trackGroups);
        // The second call completes the count: the callback runs once and the groups of all
        // wrappers are joined in wrapper order, first's two at 0 and 1, then second's three at 2
        // to 4, as the same instances.
        wrapperCallback.onWrapperPrepared();
        assertEquals(Arrays.asList(period), prepared);
        assertEquals(5, period.trackGroups.length);
        for (int i = 0; i < groups.length; i++) {
            assertSame(groups[i], period.trackGroups.get(i));
        }
        // A request from a wrapper is reported as one from the period.
        wrapperCallback.onContinueLoadingRequested(first);
        assertEquals(Arrays.asList(period), continued);

        TypedDelegate unprepared = new TypedDelegate(new HlsPeriod(callback, new SampleWrapper()), 0);
        // With one wrapper whose trackGroups is left unset, the first prepared call throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, unprepared::onWrapperPrepared);
    }

    @Test
    public void dashLookupDescribesOneSegmentSpanningThePeriod() {
        SegmentUri uri = new SegmentUri();
        // Used through the SegmentLookup interface that TypedDelegate implements.
        SegmentLookup lookup = new TypedDelegate(uri, 0);
        // Every segment number gives the same uri.
        assertSame(uri, lookup.getSegmentUri(0));
        assertSame(uri, lookup.getSegmentUri(7));
        // One segment, number 0, starting at 0 and lasting the whole period duration passed in, so
        // time 600 of 1000 falls in segment 0; the next-availability time is a fixed value
        // whatever the arguments.
        assertEquals(0L, lookup.getFirstSegmentNumber());
        assertEquals(0L, lookup.getFirstAvailableSegmentNumber(1000L, 500L));
        assertEquals(1L, lookup.getSegmentCount(1000L));
        assertEquals(1L, lookup.getAvailableSegmentCount(1000L, 500L));
        assertEquals(0L, lookup.getSegmentNumber(600L, 1000L));
        assertEquals(0L, lookup.getSegmentTime(0));
        assertEquals(1000L, lookup.getSegmentDuration(0, 1000L));
        assertEquals(Long.MIN_VALUE + 1, lookup.getNextSegmentAvailableTime(1000L, 500L));
        assertTrue(lookup.isExplicit());
    }

    @Test
    public void cueTimelineHoldsOneEventAtTimeZero() {
        List<String> cues = new ArrayList<>(Arrays.asList("cue"));
        CueTimeline timeline = new TypedDelegate(cues, 0);
        assertEquals(1, timeline.getEventCount());
        // The only event is at time 0: from -1 the next is index 0, from 0 on there is none, so
        // -1.
        assertEquals(0, timeline.getNextEventIndex(-1L));
        assertEquals(-1, timeline.getNextEventIndex(0L));
        assertEquals(0L, timeline.getEventTime(0));
        // Any index but 0 throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> timeline.getEventTime(1));
        // From time 0 on, the same list instance is returned; before it, an empty list.
        assertSame(cues, timeline.getItems(0L));
        assertTrue(timeline.getItems(-1L).isEmpty());
    }
}
