/*
 * Builds a FutureResult that is already complete with the given value, even when that value is
 * null.
 */
package futures;

import concurrent.FutureResult;

public final class FutureUtils {

    public static FutureResult immediateFuture(Object value) {
        FutureResult future = new FutureResult<>();
        future.complete(value);
        return future;
    }
}
