/*
 * Reports and requests the READ_CALENDAR runtime permission as one of three status strings.
 * Results go to ServiceRegistry callbacks wrapped in ResultWrapper. requestPermissions stores one
 * pending callback and starts the system prompt, and the host must pass the activity's result to
 * onRequestPermissionsResult to complete it. A refusal is saved in shared preferences so status()
 * can tell "denied" from "notDetermined" on later calls. Prompting needs the context to be an
 * Activity.
 */
package to.bullet.device_calendar_plus_android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import unnamed.ConstructorMarker;
import unnamed.ErrorResult;
import unnamed.PermissionHelper;
import unnamed.ResultWrapper;
import unnamed.ServiceRegistry;

public final class PermissionService {
    public static final Companion Companion = new Companion(null);
    /**
     * Results that arrive with any other request code are not handled here, and
     * onRequestPermissionsResult returns false for them.
     */
    public static final int CALENDAR_PERMISSION_REQUEST_CODE = 2024;
    public static final String STATUS_DENIED = "denied";
    public static final String STATUS_GRANTED = "granted";
    public static final String STATUS_NOT_DETERMINED = "notDetermined";
    private final Context context;
    private final String permission;
    /**
     * Holds the callback of the request in flight. While it is non-null, further requests fail at
     * once.
     */
    private ServiceRegistry pendingCallback;

    public PermissionService(final Context context) {
        this.context = context;
        this.permission = Manifest.permission.READ_CALENDAR;
    }

    private final boolean granted() {
        return PermissionHelper.checkPermission(this.context, this.permission) == PackageManager.PERMISSION_GRANTED;
    }

    private final String status() {
        if (this.granted()) {
            return STATUS_GRANTED;
        }
        Context ctx = this.context;
        // The rationale and saved-refusal checks need an Activity. With any other context the
        // status cannot get past notDetermined.
        Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
        if (activity == null) {
            return STATUS_NOT_DETERMINED;
        }
        // Denied only if a previous request was refused and no rationale can be shown anymore
        if (activity.getSharedPreferences(this.permission, Context.MODE_PRIVATE).getBoolean("actionbox_read_denied", false)
                && !PermissionHelper.shouldShowRationale(activity, this.permission)) {
            return STATUS_DENIED;
        }
        return STATUS_NOT_DETERMINED;
    }

    public final Object hasPermissions() {
        return this.status();
    }

    public final boolean onRequestPermissionsResult(
        final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == CALENDAR_PERMISSION_REQUEST_CODE) {
            final ServiceRegistry callback = this.pendingCallback;
            if (callback != null) {
                // The callback is cleared before it is invoked, so the callback may start a new
                // request.
                this.pendingCallback = null;
                // With no grant results, the current status is reported and no refusal is
                // recorded.
                if (grantResults.length == 0) {
                    callback.invoke(new ResultWrapper(this.status()));
                    return true;
                }
                if (!this.granted()) {
                    // Remember the refusal so status() can report "denied" later
                    this.context.getSharedPreferences(this.permission, Context.MODE_PRIVATE).edit()
                            .putBoolean("actionbox_read_denied", true).apply();
                }
                // Unlike status(), any result that is not granted is reported as denied here, even
                // when a rationale could still be shown.
                callback.invoke(new ResultWrapper(this.granted() ? STATUS_GRANTED : STATUS_DENIED));
                return true;
            }
        }
        return false;
    }

    public final void requestPermissions(final boolean writeOnly, final ServiceRegistry callback) {
        // Only read access is ever asked for, so a write-only request always fails with an error
        // and never shows a prompt.
        if (writeOnly) {
            final ErrorResult error = new ErrorResult(
                new PermissionException("OPERATION_FAILED", "Calendar access is read-only"));
            callback.invoke(new ResultWrapper(error));
        } else {
            if (this.granted()) {
                callback.invoke(new ResultWrapper(STATUS_GRANTED));
            } else {
                Context ctx = this.context;
                Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
                // A non-Activity context or an already pending prompt leads to an error result.
                // The stored callback is never overwritten.
                if (activity != null && this.pendingCallback == null) {
                    this.pendingCallback = callback;
                    PermissionHelper.requestPermissions(activity, new String[]{this.permission},
                        CALENDAR_PERMISSION_REQUEST_CODE);
                } else {
                    final ErrorResult error = new ErrorResult(
                        new PermissionException("OPERATION_FAILED", "Calendar request unavailable"));
                    callback.invoke(new ResultWrapper(error));
                }
            }
        }
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
