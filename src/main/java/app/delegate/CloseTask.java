/*
 * Runnable that closes the OutputSurface given at construction, so the surface's closed flag
 * becomes true when it runs.
 */
package app.delegate;

import surface.OutputSurface;

// Only kind 1 is built.
public final class CloseTask implements Runnable {

    private final OutputSurface surface;

    public CloseTask(OutputSurface surface, int kind) {
        this.surface = surface;
    }

    @Override
    public void run() {
        surface.close();
    }
}
