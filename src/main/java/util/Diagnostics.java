/*
 * Static helpers: checkArgument throws an IllegalArgumentException with no message when the
 * condition is false, and error logs through Android's Log.e with a throwable.
 */
package util;

import android.util.Log;

public final class Diagnostics {

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
