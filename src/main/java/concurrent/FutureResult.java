/*
 * CompletableFuture subclass with no added behavior, used as the program's future type.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;

public class FutureResult<V> extends CompletableFuture<V> {
}
