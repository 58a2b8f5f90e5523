/*
 * Value wrapper around platform WindowInsets whose equality and hash both come from the wrapped
 * insets.
 */
package insets;

import android.view.WindowInsets;

// Wraps the platform's insets; equal insets compare equal, so a repeated delivery can be told.
public final class WindowInsetsData {

    public final InsetsImpl impl;

    public WindowInsetsData(WindowInsets insets) {
        impl = new InsetsImpl(insets);
    }

    public int topInset() {
        // Reads the system window top inset straight from the platform object.
        return impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsData && impl.insets.equals(((WindowInsetsData) other).impl.insets);
    }

    @Override
    public int hashCode() {
        // Hashes the same insets that equals compares, so equal wrappers hash alike.
        return impl.insets.hashCode();
    }
}
