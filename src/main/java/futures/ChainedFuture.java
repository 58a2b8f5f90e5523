/*
 * Future holder whose only state is an optional ResultCompleter slot.
 */
package futures;

import completer.ResultCompleter;

public final class ChainedFuture {

    // Null until a completer is attached.
    public ResultCompleter completer;
}
