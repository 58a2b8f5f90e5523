/*
 * Runnable that appends the given surface to the node's output list when run; running it twice
 * adds the same surface twice.
 */
package util;

import surface.OutputSurface;
import surface.ProcessorNode;

// Only kind 1 is built: it hands the surface to the node's outputs.
public final class PendingTask implements Runnable {

    private final ProcessorNode node;
    private final OutputSurface surface;

    public PendingTask(ProcessorNode node, OutputSurface surface, int kind) {
        this.node = node;
        this.surface = surface;
    }

    @Override
    public void run() {
        node.outputs.add(surface);
    }
}
