/*
 * Robolectric tests of TypedDelegate in platform roles: applying window insets to a
 * CoordinatorLayout, reporting profile install results through a broadcast receiver, attaching an
 * event sink to a stream binding, and making a one-way binder call that then completes a task. The
 * binders are local Binder subclasses whose onTransact records or throws, so the parcel
 * TypedDelegate writes can be read back in the same process. Log output is checked through
 * ShadowLog.
 */
package app.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.graphics.Insets;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import channel.StreamBinding;

import client.RemoteClient;
import client.ServiceProxy;

import events.EventSink;
import events.SinkHost;

import insets.WindowInsetsData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layout.ChildLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import payload.RequestOptions;

import profile.ResultListener;

import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {

    @Test
    public void newInsetsAreStoredAndLaidOutOnce() {
        // layout() has already laid the view out, so a new layout request can be seen.
        CoordinatorLayout layout = layout();
        TypedDelegate listener = new TypedDelegate(layout, 0);
        WindowInsetsData insets = insets(24);
        // The same insets object is returned and stored; a top inset of 24 turns status bar
        // background drawing on, clears willNotDraw and requests layout.
        assertSame(insets, listener.onApplyWindowInsets(layout, insets));
        assertSame(insets, layout.mLastInsets);
        assertTrue(layout.mDrawStatusBarBackground);
        assertFalse(layout.willNotDraw());
        assertTrue(layout.isLayoutRequested());

        layOut(layout);
        // After another layout pass, a second insets object with the same top value leaves the
        // first one stored and requests no layout.
        listener.onApplyWindowInsets(layout, insets(24));
        assertSame(insets, layout.mLastInsets);
        assertFalse(layout.isLayoutRequested());
    }

    @Test
    public void insetsWithoutATopInsetTurnDrawingOff() {
        CoordinatorLayout layout = layout();
        // Drawing is switched on first, so the zero top inset can be seen turning it off.
        layout.setWillNotDraw(false);
        new TypedDelegate(layout, 0).onApplyWindowInsets(layout, insets(0));
        assertFalse(layout.mDrawStatusBarBackground);
        assertTrue(layout.willNotDraw());
    }

    /**
     * Adds one child that fits system windows, with ChildLayoutParams, and lays the layout out so
     * isLayoutRequested starts false.
     */
    private static CoordinatorLayout layout() {
        CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        child.setFitsSystemWindows(true);
        layout.addView(child, new ChildLayoutParams(10, 10));
        layOut(layout);
        return layout;
    }

    private static void layOut(View view) {
        // Exactly 100 by 100 pixels, so measuring and layout do not depend on a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
    }

    private static WindowInsetsData insets(int top) {
        // Only the top system window inset is set; the other sides are 0.
        return new WindowInsetsData(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    @Test
    public void installResultsSetTheCodeAndAreLogged() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // As while the receiver handles an ordered broadcast.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        ResultListener listener = new TypedDelegate(receiver, 0);
        Throwable error = new IOException("disk");
        listener.onResult(1, null);
        // A result of 1 is set as the receiver's result code.
        assertEquals(1, receiver.getResultCode());
        listener.onResult(7, error);
        listener.onResult(9, null);
        listener.onProfileCompressed();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // Four entries: the success at debug level, the IO failure at error level with its
        // throwable, an empty message for 9, and the compressed diagnostic.
        assertEquals(4, logs.size());
        assertEquals(Arrays.asList(Log.DEBUG, "RESULT_INSTALL_SUCCESS"), Arrays.asList(logs.get(0).type, logs.get(0).msg));
        assertEquals(Arrays.asList(Log.ERROR, "RESULT_IO_EXCEPTION", error), Arrays.asList(logs.get(1).type, logs.get(1).msg, logs.get(1).throwable));
        assertEquals("", logs.get(2).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(3).msg);
    }

    @Test
    public void sinkIsAttachedAndDetached() {
        StreamBinding binding = new StreamBinding();
        SinkHost host = new TypedDelegate(binding, 0);
        EventSink sink = new EventSink() {};
        host.attachSink(sink);
        // attachSink puts the sink on the binding's handler; detachSink sets it back to null.
        assertSame(sink, binding.handler.sink);
        host.detachSink();
        assertNull(binding.handler.sink);
    }

    @Test
    public void remoteCallSendsTheOptionsOneWayThenCompletesTheTask() {
        List<String> received = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the parcel begins with the proxy's interface descriptor, so the
                // delegate must write that token first.
                data.enforceInterface(new ServiceProxy(this).descriptor);
                // Records code, flags, the first int and the bundle's account, in the order they
                // were written.
                received.add(code + " " + flags + " " + data.readInt() + " " + data.readBundle().getString("account"));
                return true;
            }
        };
        Bundle options = new Bundle();
        options.putString("account", "reader");
        TaskSource source = new TaskSource();
        new TypedDelegate(new RequestOptions(options), 0).transactRemote(new RemoteClient(service), source);
        // Code 1 and flags 1, which is IBinder.FLAG_ONEWAY, then an int 1 and the bundle with
        // account "reader".
        assertEquals(Arrays.asList("1 1 1 reader"), received);
        // The task is completed after the call, with a null result.
        assertTrue(source.task.complete);
        assertNull(source.task.result);
    }

    @Test
    public void failedTransactionIsRethrownAndLeavesTheTaskIncomplete() {
        RemoteException failure = new RemoteException("gone");
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw failure;
            }
        };
        TaskSource source = new TaskSource();
        TypedDelegate call = new TypedDelegate(new RequestOptions(new Bundle()), 0);
        // A local Binder runs onTransact in the caller's thread, so the same RemoteException comes
        // straight out of transactRemote.
        assertSame(failure, assertThrows(RemoteException.class, () -> call.transactRemote(new RemoteClient(service), source)));
        // The exception stops the call before the task is completed.
        assertFalse(source.task.complete);
    }
}
