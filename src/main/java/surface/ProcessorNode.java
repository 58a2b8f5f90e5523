/*
 * Runs work on a given executor while tracking a released flag and a list of output surfaces.
 * PendingTask adds surfaces to outputs when it runs through the node.
 */
package surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProcessorNode {

    /**
     * Checked inside each submitted task at run time, so setting it also turns back work that was
     * queued but not yet started.
     */
    public final AtomicBoolean released = new AtomicBoolean();
    public final List<OutputSurface> outputs = new ArrayList<>();
    private final Executor executor;

    public ProcessorNode(Executor executor) {
        this.executor = executor;
    }

    // onFailure runs instead of task when the node is released before the executor gets to it, or
    // when the executor rejects the work.
    public void executeSafely(Runnable task, Runnable onFailure) {
        try {
            executor.execute(() -> {
                if (released.get()) {
                    onFailure.run();
                } else {
                    task.run();
                }
            });
        } catch (RejectedExecutionException e) {
            // Rejection is thrown on the caller's thread, so in that case onFailure runs
            // synchronously here, before executeSafely returns.
            onFailure.run();
        }
    }
}
