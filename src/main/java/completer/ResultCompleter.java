/*
 * Empty type that is passed to attachers and held by chained and listed futures.
 */
package completer;

public final class ResultCompleter {
}
