/*
 * Routes method calls to the host activity, with kind choosing one of five handler groups. Kind 0
 * handles camera permission status, permission requests and the settings screen. Kind 1 opens http
 * or https links in a separate activity, and kinds 2 and 3 forward to the activity's system and
 * update handlers. Any other kind handles backup saving, packing, picking and export. Each branch
 * either answers the result at once or stores it in activity or helper state. While a result is
 * stored, a second request of that sort is refused.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import cn.calvedex.actionbox.MainActivity;
import cn.calvedex.actionbox.MobileLinkActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class PluginMethodHandler implements MethodCallHandler {
    /**
     * The host activity, whose fields hold the pending results, files, executors and helpers that
     * the branches share across calls.
     */
    public final MainActivity activity;
    /**
     * Selects the handler group in onMethodCall and is fixed at construction.
     */
    public final int kind;

    public final void onMethodCall(MethodCall methodCall, MethodResult result) {
        switch (kind) {
            default:
                {
                    final MainActivity activity = this.activity;

                    // A null call throws a NullPointerException here, before any dispatch.
                    methodCall.getClass();

                    switch (methodCall.method) {
                        case "saveJson":
                            // Both arguments must be non-null and non-blank strings; a value that
                            // is not a string makes the cast throw.
                            final String sourcePath = (String) methodCall.getArgument("sourcePath");
                            final String suggestedName = (String) methodCall.getArgument("suggestedName");

                            if (sourcePath == null || CharSequences.isBlank(sourcePath)
                                    || suggestedName == null || CharSequences.isBlank(suggestedName)) {
                                result.error("missing_export", "Backup source and file name are required.", null);
                                return;
                            }

                            final File sourceFile = new File(sourcePath);

                            // A stored result means a save dialog is still open, so a second call
                            // is refused and does not overwrite the first result.
                            if (activity.pendingSaveResult != null) {
                                result.error("picker_busy", "A backup save dialog is already open.", null);
                                return;
                            }

                            if (!sourceFile.exists()) {
                                result.error("missing_source", "Backup source file does not exist.", null);
                                return;
                            }

                            // The result is stored rather than answered, together with the file to
                            // copy; request code 7042 identifies the dialog's reply.
                            activity.pendingSaveResult = result;
                            activity.pendingSaveFile = sourceFile;

                            // Asks the system to let the user choose where to create a JSON
                            // document, with the suggested name filled in.
                            final Intent saveIntent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            saveIntent.addCategory("android.intent.category.OPENABLE");
                            saveIntent.setType("application/json");
                            saveIntent.putExtra("android.intent.extra.TITLE", suggestedName);
                            activity.startActivityForResult(saveIntent, 7042);
                            return;
                        case "packPortableBackup":
                            final String backupSource = (String) methodCall.getArgument("sourcePath");

                            // Only the source path is required here, and packing is handed to the
                            // background executor along with the result.
                            if (backupSource == null || CharSequences.isBlank(backupSource)) {
                                result.error("missing_source", "Missing source", null);
                                return;
                            }

                            activity.backgroundExecutor.execute(new DispatchRunnable(backupSource, activity, result, 5));
                            return;
                        case "pickLegacyBackup":
                            // Each picker case passes a different number to openBackupPicker and
                            // leaves the answer to it.
                            MainActivity.openBackupPicker(activity, result, 4);
                            break;
                        case "pickJsonContent":
                            MainActivity.openBackupPicker(activity, result, 6);
                            break;
                        case "pickPortableBackup":
                            MainActivity.openBackupPicker(activity, result, 2);
                            break;
                        case "savePortableBackup":
                            final String exportSource = (String) methodCall.getArgument("sourcePath");
                            final String exportName = (String) methodCall.getArgument("suggestedName");
                            if (exportSource == null || CharSequences.isBlank(exportSource)
                                    || exportName == null || CharSequences.isBlank(exportName)) {
                                result.error("missing_export", "Missing source", null);
                                return;
                            }

                            // Export needs the activity's export helper; without one, the call
                            // fails with backup_export_failed.
                            final DocumentExportHandler importReader = activity.pendingImportRead;
                            if (importReader != null) {
                                final File exportFile = new File(exportSource);
                                // Only one export may run at a time.
                                if (!importReader.disposed && importReader.pendingResult == null) {
                                    // The helper is claimed by storing the result and file before
                                    // the work is queued, so later calls see it as busy.
                                    importReader.pendingResult = (PluginResult) result;
                                    importReader.pendingData = exportFile;
                                    ((ExecutorService) importReader.codec.get())
                                            .execute(new TwoArgRunnable(0, importReader, exportFile));
                                    return;
                                }
                                // A disposed helper and a helper that already holds a result both
                                // give backup_busy.
                                result.error("backup_busy", "Backup export unavailable", null);
                                return;
                            }
                            result.error("backup_export_failed", "Activity unavailable", null);
                            return;
                        default:
                            // Unknown method names are reported as not implemented.
                            result.notImplemented();
                            return;
                    }
                    return;
                }
            case 1: {
                MainActivity activity = this.activity;
                methodCall.getClass();

                // Only "open" is handled in this group.
                if (!methodCall.method.equals("open")) {
                    result.notImplemented();
                    return;
                }

                // A missing url leaves uri null, and the link is then refused below.
                String urlString = (String) methodCall.getArgument("url");
                Uri uri = null;
                if (urlString != null) {
                    uri = Uri.parse(urlString);
                }

                boolean allowed = false;
                if (uri != null) {
                    String scheme = uri.getScheme();

                    // Only http and https are accepted, and the host must be non-blank; a URI with
                    // a user-info part before the host is refused.
                    if (ClassArrays.asList(new String[]{"https", "http"}).contains(scheme)) {
                        String host = uri.getHost();
                        if (host != null && !CharSequences.isBlank(host) && uri.getUserInfo() == null) {
                            allowed = true;
                        }
                    }
                }
                if (!allowed) {
                    // A refused link answers false rather than an error.
                    result.success(Boolean.FALSE);
                    return;
                }

                // A failure while reading preferences or starting the activity is caught and
                // answered with false.
                try {
                    // Reads a flag and an active value from private preferences, defaulting to
                    // false and to an empty string.
                    SharedPreferences prefs = activity.getSharedPreferences("local_media_workspace_v1", 0);
                    boolean configured = prefs.getBoolean("configured", false);
                    String active = prefs.getString("active", "");
                    // The two values are joined with a colon; for example, true and "x" give
                    // "true:x". The result is passed to the link activity as an extra.
                    String stateToken = configured + ":" + active;

                    Intent intent = new Intent(activity, MobileLinkActivity.class)
                            .putExtra("url", urlString)
                            .putExtra("readerOwner", stateToken);
                    activity.startActivity(intent);

                    result.success(Boolean.TRUE);
                } catch (Exception ignored) {
                    result.success(Boolean.FALSE);
                }
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                // Passes the whole call and result to the activity's system handler.
                MainActivity.handleSystemMethod(activity, methodCall, result);
                return;
            }
            case 0: {
                final MainActivity activity = this.activity;

                methodCall.getClass();

                // A null camera helper is answered with unavailable.
                CameraPermission cameraPermission = activity.cameraPermission;
                if (cameraPermission == null) {
                    result.error("unavailable", "Activity unavailable", null);
                } else {
                    final Activity currentActivity = (Activity) cameraPermission.activity;
                    final String methodName = methodCall.method;

                    // Dispatches on the string hash first and then confirms the name with equals,
                    // as a switch on strings does.
                    final int hash = methodName.hashCode();
                    if (hash != -892481550) {
                        if (hash != -372024179) {
                            if (hash == 1095692943) {
                                if (methodName.equals("request")) {
                                    // Any status other than denied is returned as it is; only
                                    // denied leads to a system request.
                                    final String status = cameraPermission.permissionStatus();
                                    if (!status.equals("denied")) {
                                        result.success(status);
                                    } else {
                                        // A stored result means a request is already waiting, so
                                        // this one is refused as busy.
                                        if (cameraPermission.pendingResult != null) {
                                            result.error("permission_busy", "Camera request already active", null);
                                        } else {
                                            final MethodResult pending = result;
                                            // Stored before the request starts, so a second call
                                            // made while it waits sees it. It is cleared again if
                                            // the request throws, so later calls are not blocked.
                                            cameraPermission.pendingResult = pending;

                                            try {
                                                final String[] permissions = new String[]{"android.permission.CAMERA"};
                                                PermissionHelper.requestPermissions(currentActivity, permissions, 7281);
                                            } catch (Exception e) {
                                                cameraPermission.pendingResult = null;
                                                pending.error("permission_unavailable", "Camera request unavailable", null);
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                        } else if (methodName.equals("openSettings")) {
                            // Opens this app's details page in system settings, built from the
                            // package name, and answers null at once.
                            final Intent intent = new Intent(
                                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                                    Uri.parse("package:" + currentActivity.getPackageName())
                            );

                            currentActivity.startActivity(intent);
                            result.success(null);
                            return;
                        }
                    } else if (methodName.equals("status")) {
                        result.success(cameraPermission.permissionStatus());
                        return;
                    }
                    // Reached by an unknown name, or by a hash match whose equals check fails.
                    result.notImplemented();
                }
                return;
            }
            case 3:
                MainActivity activity = this.activity;
                // Passes the call and result to the activity's update handler.
                MainActivity.handleUpdateMethod(activity, methodCall, result);
                break;
        }
    }

    /**
     * The activity is shared by all branches, and which becomes the fixed kind.
     */
    public PluginMethodHandler(MainActivity activity, int which) {
        kind = which;
        this.activity = activity;
    }
}
