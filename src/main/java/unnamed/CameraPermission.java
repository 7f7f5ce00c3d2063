package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The camera permission of the calvedex/camera channel: its activity, the request call waiting
 * for the user's answer (request code 7281) and the permission's status.
 */
public final class CameraPermission {
    public final Object activity;
    public MethodResult pendingResult;

    public CameraPermission(Activity activity) {
        this.activity = activity;
    }

    public String permissionStatus() {
        return PermissionHelper.checkPermission((Activity) this.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED ? "granted" : "denied";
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
