/*
 * Collects integer flags into a SparseBooleanArray, each stored as true; adding a flag twice
 * changes nothing.
 */
package app.delegate;

import android.util.SparseBooleanArray;

public final class FlagsBuilder {

    public final SparseBooleanArray flags = new SparseBooleanArray();

    public void add(int flag) {
        flags.put(flag, true);
    }
}
