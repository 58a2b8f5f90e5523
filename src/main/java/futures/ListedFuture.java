/*
 * Future holder that keeps a single ResultCompleter slot and no other state.
 */
package futures;

import completer.ResultCompleter;

public final class ListedFuture {

    // Null until a completer is attached.
    public ResultCompleter completer;
}
