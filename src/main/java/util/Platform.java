/*
 * Holds the device SDK level, read from Build.VERSION.SDK_INT when the class loads.
 */
package util;

import android.os.Build;

public final class Platform {

    // Not final, so a test can take another level and put it back.
    public static int sdkInt = Build.VERSION.SDK_INT;
}
