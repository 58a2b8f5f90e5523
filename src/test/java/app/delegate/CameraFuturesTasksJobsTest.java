/*
 * Robolectric tests that drive TypedDelegate in several roles, each built from a different
 * collaborator and int: wrapping a camera image reader, handing an output surface to a processor
 * node, mapping a value into a done future, attaching a completer to a future once, completing
 * tasks and building a flag set. Each test builds the collaborator by hand, passes it to
 * TypedDelegate and then checks that collaborator's public fields. Executors are list adders that
 * collect Runnables, so a test can show that nothing happens until it runs the queued task itself.
 */
package app.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.util.SparseBooleanArray;
import android.view.Surface;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.processing.SurfaceProcessorNode;

import camera.ImageFrame;

import completer.ResultCompleter;

import concurrent.FutureResult;

import functions.Mapper;

import futures.ChainedFuture;
import futures.ListedFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import surface.OutputSurface;
import surface.ProcessorNode;

import tasks.TaskHolder;
import tasks.TaskImpl;

@RunWith(RobolectricTestRunner.class)
public class CameraFuturesTasksJobsTest {

    // The camera pipeline's reader, as it hands it to TypedDelegate.
    private static final class CameraReader implements ImageReaderProxy {

        /**
         * Fields are package-visible so a test can set what the reader returns and read back what
         * TypedDelegate passed in: listener and executor hold the last pair registered, and closed
         * records a close call.
         */
        Surface surface;
        ImageFrame image;
        OnImageAvailableListener listener;
        Executor executor;
        boolean closed;

        @Override
        public ImageFrame acquireLatestImage() {
            // Both acquire methods return this one field, so setting it once makes the inner
            // reader hold an image; null means it holds none.
            return image;
        }

        @Override
        public ImageFrame acquireNextImage() {
            return image;
        }

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public int getHeight() {
            // Fixed sizes and counts let the forwarding test compare each getter with a known
            // number.
            return 480;
        }

        @Override
        public int getWidth() {
            return 640;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public int getImageFormat() {
            return 35;
        }

        @Override
        public int getMaxImages() {
            return 4;
        }

        @Override
        public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
            // Both are stored so a test can fire the registered listener itself, through the
            // registered executor.
            this.listener = listener;
            this.executor = executor;
        }

        @Override
        public void clearOnImageAvailableListener() {
            // Only the listener is cleared; executor keeps the last value.
            listener = null;
        }
    }

    @Test
    public void imageReaderForwardsToTheWrappedReader() {
        CameraReader inner = new CameraReader();
        inner.surface = new Surface(new SurfaceTexture(0));
        TypedDelegate reader = new TypedDelegate(inner, 0);
        assertEquals(640, reader.getWidth());
        assertEquals(480, reader.getHeight());
        assertSame(inner.surface, reader.getSurface());
        assertEquals(35, reader.getImageFormat());
        assertEquals(4, reader.getMaxImages());

        List<ImageReaderProxy> notified = new ArrayList<>();
        List<Runnable> pending = new ArrayList<>();
        // The caller's executor is pending::add, so anything scheduled for the caller lands in the
        // list instead of running.
        reader.setOnImageAvailableListener(notified::add, pending::add);
        // Plays the inner reader reporting an image: it runs the listener that TypedDelegate
        // registered on inner, through the executor it registered with it.
        inner.executor.execute(() -> inner.listener.onImageAvailable(inner));
        // The caller's listener is reached only once the task queued in pending runs.
        assertTrue(notified.isEmpty());
        pending.get(0).run();
        // The listener receives the wrapper, not inner, so callers see the same reader they
        // registered on.
        assertEquals(Arrays.asList(reader), notified);

        reader.clearOnImageAvailableListener();
        assertNull(inner.listener);
        reader.close();
        assertTrue(inner.closed);
        inner.surface.release();
    }

    @Test
    public void acquiringAnImageFailsWhileTheInnerReaderHasOne() {
        CameraReader inner = new CameraReader();
        TypedDelegate reader = new TypedDelegate(inner, 0);
        // While inner holds no image, both calls give null.
        assertNull(reader.acquireLatestImage());
        assertNull(reader.acquireNextImage());
        inner.image = new ImageFrame() {};
        // Once inner holds an image, both acquire calls throw IllegalStateException instead of
        // returning it.
        assertThrows(IllegalStateException.class, reader::acquireLatestImage);
        assertThrows(IllegalStateException.class, reader::acquireNextImage);
    }

    @Test
    public void surfaceReachesALiveNodeOnItsExecutor() {
        List<Runnable> pending = new ArrayList<>();
        // The node's executor queues into pending, so delivery can be checked before and after it
        // runs.
        ProcessorNode node = new ProcessorNode(pending::add);
        OutputSurface surface = new OutputSurface();
        new TypedDelegate(owner(node), 0).onSuccess(surface);
        // Nothing reaches the node until the queued task runs.
        assertTrue(node.outputs.isEmpty());
        pending.get(0).run();
        assertEquals(Arrays.asList(surface), node.outputs);
        // A live node takes the surface and leaves it open.
        assertFalse(surface.closed);
    }

    @Test
    public void releasedNodeClosesTheSurface() {
        List<Runnable> pending = new ArrayList<>();
        ProcessorNode node = new ProcessorNode(pending::add);
        TypedDelegate listener = new TypedDelegate(owner(node), 0);
        OutputSurface late = new OutputSurface();
        listener.onSuccess(late);
        // The node is released after the surface was queued but before the task runs, so the
        // release is seen only when the task runs, and the surface is closed then.
        node.released.set(true);
        pending.get(0).run();
        assertTrue(late.closed);

        OutputSurface surface = new OutputSurface();
        // After release a new surface is closed at once without queuing: pending still holds only
        // the first task and the node never gets an output.
        listener.onSuccess(surface);
        assertTrue(surface.closed);
        assertEquals(1, pending.size());
        assertTrue(node.outputs.isEmpty());
    }

    @Test
    public void failureIsLoggedOnly() {
        Throwable error = new IllegalStateException("no surface");
        new TypedDelegate(owner(new ProcessorNode(Runnable::run)), 0).onFailure(error);
        // The error is only logged, under the SurfaceProcessorNode tag with the throwable
        // attached; nothing else is checked.
        assertSame(error, ShadowLog.getLogsForTag("SurfaceProcessorNode").get(0).throwable);
    }

    /**
     * Builds the owner TypedDelegate receives, with node set as its processor through the stub's
     * public field.
     */
    private static SurfaceProcessorNode owner(ProcessorNode node) {
        SurfaceProcessorNode owner = new SurfaceProcessorNode();
        owner.mSurfaceProcessor = node;
        return owner;
    }

    @Test
    public void transformGivesADoneFutureOfTheMappersResult() throws Exception {
        // The Mapper cast picks the constructor; apply has already run the mapper when it returns,
        // so the future is done with "go" mapped to "go!".
        FutureResult future = new TypedDelegate((Mapper) input -> input + "!", 0).apply("go");
        assertTrue(future.isDone());
        assertEquals("go!", future.get());

        RuntimeException error = new RuntimeException("mapper");
        TypedDelegate failing = new TypedDelegate((Mapper) input -> {
            throw error;
        }, 0);
        // A mapper's exception is thrown out of apply itself, as the same instance, rather than
        // held in the future.
        assertSame(error, assertThrows(RuntimeException.class, () -> failing.apply("go")));
    }

    @Test
    public void completerIsAttachedOnlyOnce() {
        ResultCompleter first = new ResultCompleter();
        ChainedFuture chained = new ChainedFuture();
        TypedDelegate chain = new TypedDelegate(chained, 4);
        // The first call stores the completer on the future and returns a label built from the
        // chained future's string.
        assertEquals("FutureChain[" + chained + "]", chain.setFutureResult(first));
        assertSame(first, chained.completer);
        // A second completer is refused with IllegalStateException, and the first stays in place.
        assertThrows(IllegalStateException.class, () -> chain.setFutureResult(new ResultCompleter()));
        assertSame(first, chained.completer);

        ListedFuture listed = new ListedFuture();
        TypedDelegate list = new TypedDelegate(listed, 5);
        // For ListedFuture the label holds the delegate's own string, not the future's.
        assertEquals("ListFuture[" + list + "]", list.setFutureResult(first));
        assertSame(first, listed.completer);
        assertThrows(IllegalStateException.class, () -> list.setFutureResult(new ResultCompleter()));
        assertSame(first, listed.completer);
    }

    @Test
    public void tasksComplete() {
        TypedDelegate holder = new TypedDelegate(29);
        // The int-only constructor builds its own holder, reached through the delegate field; the
        // holder's value is the task to finish.
        TaskImpl task = (TaskImpl) ((TaskHolder) holder.delegate).value;
        holder.finishTask();
        assertTrue(task.complete);
        // finishTask completes the task with a null result; calling it again leaves it complete
        // and does not throw.
        assertNull(task.result);
        holder.finishTask();
        assertTrue(task.complete);

        List<String> list = Arrays.asList("a");
        TaskImpl wrapped = holder.wrapList(list);
        assertTrue(wrapped.complete);
        // wrapList returns a task that is already complete, with the same list instance as its
        // result.
        assertSame(list, wrapped.result);
    }

    @Test
    public void addIfAddsOnlyFlagsWhoseConditionHolds() {
        TypedDelegate builder = new TypedDelegate(7);
        builder.addIf(4, true);
        builder.addIf(8, false);
        SparseBooleanArray flags = ((FlagsBuilder) builder.delegate).flags;
        // Key 4 is added because its condition is true; key 8 is skipped, not stored as false, so
        // the size is 1.
        assertEquals(1, flags.size());
        assertTrue(flags.get(4));
    }
}
