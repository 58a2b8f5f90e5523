/*
 * Callback that receives a ResultCompleter to attach and returns an arbitrary object.
 */
package completer;

public interface CompleterAttacher {

    Object setFutureResult(ResultCompleter completer);
}
