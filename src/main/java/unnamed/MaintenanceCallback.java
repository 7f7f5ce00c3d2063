package unnamed;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves "examplevendor/notification_maintenance" on the headless maintenance engine. The Dart
 * side's done call is answered first; then, on the main thread, the same once-only cleanup as the
 * 90 s timeout (TaskRunnable kind 5) runs: engine destroyed, wake lock released, broadcast finished.
 */
public final class MaintenanceCallback implements MethodCallHandler {
    /** The method the Dart side calls when its maintenance run is over. */
    public static final String METHOD_DONE = "done";

    public final AtomicBoolean finished;
    public final FlutterEngineHolder engine;
    public final PowerManager.WakeLock wakeLock;
    public final BroadcastReceiver.PendingResult pendingResult;

    public MaintenanceCallback(AtomicBoolean finished, FlutterEngineHolder engine, PowerManager.WakeLock wakeLock, BroadcastReceiver.PendingResult pendingResult) {
        this.finished = finished;
        this.engine = engine;
        this.wakeLock = wakeLock;
        this.pendingResult = pendingResult;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult result) {
        if (!METHOD_DONE.equals(methodCall.method)) {
            result.notImplemented();
            return;
        }
        result.success(null);
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(finished, engine, wakeLock, pendingResult, 5));
    }
}
