/*
 * Passes error logging on to Diagnostics.error, with tag, message and throwable unchanged.
 */
package vision;

import util.Diagnostics;

public final class Logs {

    public static void error(String tag, String message, Throwable error) {
        Diagnostics.error(tag, message, error);
    }
}
