/*
 * Checks that the maintenance broadcast keeps a wake lock held, the broadcast unfinished and a
 * Dart engine attached while the maintenance entrypoint runs, then releases all three together.
 * Release happens either when Dart calls the done method on the maintenance channel or when 90
 * seconds pass on the main looper, and only once. Each test sends the broadcast first, then takes
 * the newest wake lock and attaches to the running Dart side by its entrypoint name, so
 * broadcast() must come before DartSide.running.
 */
package cn.calvedex.actionbox.notifications;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import cn.calvedex.actionbox.DartSide;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.MaintenanceCallback;

@RunWith(RobolectricTestRunner.class)
public class ReminderMaintenanceReceiverTest {
    private static final String CHANNEL = "examplevendor/notification_maintenance";

    /**
     * Attaches a hand-built PendingResult before onReceive, so the test can later see through its
     * shadow future whether the receiver finished the broadcast.
     */
    private BroadcastReceiver.PendingResult broadcast() {
        Context context = RuntimeEnvironment.getApplication();
        ReminderMaintenanceReceiver receiver = new ReminderMaintenanceReceiver();
        BroadcastReceiver.PendingResult pendingResult = new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
        receiver.setPendingResult(pendingResult);
        receiver.onReceive(context, new Intent(context, ReminderMaintenanceReceiver.class));
        return pendingResult;
    }

    /**
     * Before the call, the lock is held and the broadcast open; the done call must be answered
     * without an error code and, in that same step, release the lock, finish the broadcast and
     * detach the engine's JNI.
     */
    @Test
    public void doneCallCleansUpOnce() {
        BroadcastReceiver.PendingResult pendingResult = broadcast();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        DartSide dart = DartSide.running("notificationMaintenanceMain");
        assertTrue(wakeLock.isHeld());
        assertFalse(shadowOf(pendingResult).getFuture().isDone());

        DartSide.Reply reply = dart.call(CHANNEL, MaintenanceCallback.METHOD_DONE, null);
        assertTrue(reply.replied);
        assertNull(reply.errorCode);
        assertFalse(wakeLock.isHeld());
        assertTrue(shadowOf(pendingResult).getFuture().isDone());
        assertFalse(dart.jni.isAttached());
        // The timeout that follows finds the work done: a second finish() would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
    }

    /**
     * Dart never calls here: 89 seconds leave everything held, and the 90th second triggers the
     * same cleanup that the done call performs.
     */
    @Test
    public void timeoutCleansUpAfterNinetySeconds() {
        BroadcastReceiver.PendingResult pendingResult = broadcast();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        DartSide dart = DartSide.running("notificationMaintenanceMain");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
        assertTrue(wakeLock.isHeld());
        assertFalse(shadowOf(pendingResult).getFuture().isDone());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(wakeLock.isHeld());
        assertTrue(shadowOf(pendingResult).getFuture().isDone());
        assertFalse(dart.jni.isAttached());
    }
}
