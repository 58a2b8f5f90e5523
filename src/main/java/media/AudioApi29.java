/*
 * Sets the allowed capture policy on an AudioAttributes builder, a call that needs API 29.
 */
package media;

import android.media.AudioAttributes;

public final class AudioApi29 {

    public static void applyCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
