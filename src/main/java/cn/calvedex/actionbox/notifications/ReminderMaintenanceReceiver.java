/*
 * Runs a headless Flutter engine to do reminder maintenance when a broadcast arrives. The work
 * continues after onReceive returns because the broadcast is made asynchronous and a partial wake
 * lock is held. Two message handlers are attached to the engine's messenger before the
 * "notificationMaintenanceMain" Dart entrypoint starts. One completion flag, the engine, the wake
 * lock and the pending result are shared by the maintenance callback and a 90-second fallback task
 * on the main looper.
 */
package cn.calvedex.actionbox.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CameraPermissionHolder;
import unnamed.Completer;
import unnamed.DartEntrypoint;
import unnamed.DartExecutor;
import unnamed.EngineHelper;
import unnamed.FlutterEngineHolder;
import unnamed.MaintenanceCallback;
import unnamed.SystemCallback;
import unnamed.TaskRunnable;

public final class ReminderMaintenanceReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // goAsync must be called before returning so the pending result can be finished later by
        // whichever shared object completes the run.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        Context applicationContext = context.getApplicationContext();
        PowerManager.WakeLock wakeLock = ((PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "examplevendor:reminder-maintenance");
        // The 120 s cap releases the lock on its own, and it outlasts the 90 s fallback below.
        wakeLock.acquire(120000L);
        AtomicBoolean finished = new AtomicBoolean(false);
        FlutterEngineHolder engine = new FlutterEngineHolder(applicationContext, true);
        DartExecutor executor = engine.dartExecutor;
        new Completer(executor.messenger, "examplevendor/system").attach(new SystemCallback(applicationContext, 0));
        new Completer(executor.messenger, "examplevendor/notification_maintenance").attach(new MaintenanceCallback(finished, engine, wakeLock, pendingResult));
        // Loader initialization has to complete before its settings are read for the bundle path
        // used by the entrypoint.
        EngineHelper loader = (EngineHelper) CameraPermissionHolder.getInstance().loader;
        loader.startInitialization(applicationContext);
        loader.ensureInitializationComplete(applicationContext, null);
        // The entrypoint starts only after both handlers are attached, so the Dart side finds them
        // on its first call.
        executor.runEntrypoint(new DartEntrypoint(loader.settings.bundlePath, "notificationMaintenanceMain"), null);
        // Safety timeout in case the maintenance run never reports back
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(finished, engine, wakeLock, pendingResult, 5), 90000L);
    }
}
