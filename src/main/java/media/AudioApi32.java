/*
 * Sets the spatialization behavior on an AudioAttributes builder, a call that needs API 32.
 */
package media;

import android.media.AudioAttributes;

public final class AudioApi32 {

    public static void applySpatialization(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
