package unnamed;

import android.app.Activity;

/**
 * The camera permission of the calvedex/camera channel: its activity, the request call waiting
 * for the user's answer (request code 7281) and the permission's status.
 */
public final class SocketNative {
    public final Object activity;
    public MethodResult pendingResult;

    public SocketNative(Activity activity) {
        this.activity = activity;
    }

    public String permissionStatus() {
        return PermissionHelper.checkPermission((Activity) this.activity, "android.permission.CAMERA") == 0 ? "granted" : "denied";
    }

    /** Answers the waiting request once the permission dialog has closed. */
    public void onRequestPermissionsResult() {
        MethodResult pending = this.pendingResult;
        this.pendingResult = null;
        if (pending != null) {
            pending.success(permissionStatus());
        }
    }
}
