/*
 * Empty type that holds no state or behavior.
 */
package scanner;

public final class ScanProcessor {
}
