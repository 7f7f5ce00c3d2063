/*
 * Background task runner whose kind selects one of seven jobs. Each case casts the four object
 * fields back to its own types, so a field's meaning depends on kind. The jobs are: export to a
 * document tree, forward an error, copy a backup file to a chosen URI, complete a backup picker
 * call, stage shared images into files, stop a maintenance job from a broadcast, and save image
 * bytes to the gallery. Most jobs report back by posting a runnable to the UI thread or to a
 * handler. Any throwable escaping a case leaves run through rethrow unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.OperationCanceledException;
import android.os.PowerManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.system.ErrnoException;

import cn.calvedex.actionbox.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

// Each kind selects one background task; the object fields carry its arguments.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object activity;
    public final Object file;
    public final Object uri;

    /**
     * Builds a kind 2 copy task with the callback in payload. Every other kind uses the general
     * constructor, whose argument order differs from this one.
     */
    public TaskRunnable(File file, MainActivity activity, Uri uri, ForwardingResult callback) {
        this.kind = 2;
        this.file = file;
        this.activity = activity;
        this.uri = uri;
        this.payload = callback;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    DocumentExportHandler exportHandler = (DocumentExportHandler) this.activity;
                    Uri treeUri = (Uri) this.uri;
                    Intent intent = (Intent) this.payload;
                    File sourceFile = (File) this.file;
                    try {
                        ((BackupExporter) exportHandler.channel).saveTreeUri(treeUri, intent.getFlags());
                        ExportResult exportResult = ((BackupExporter) exportHandler.channel).exportToTree(sourceFile, treeUri);
                        exportHandler.activity.runOnUiThread(new ExportResultTask(exportHandler, exportResult, 0));
                        return;
                    } catch (Exception e) {
                        exportHandler.activity.runOnUiThread(new ExportMessageTask(exportHandler, 4));
                        return;
                    }
                case 1:
                    ForwardingResult forwardingResult = (ForwardingResult) this.activity;
                    String errorCode = (String) this.uri;
                    String errorMessage = (String) this.payload;
                    ((ForwardingResult) forwardingResult.delegate).error(errorCode, errorMessage, this.file);
                    return;
                case 2:
                    File backupFile = (File) this.file;
                    MainActivity mainActivity = (MainActivity) this.activity;
                    Uri destination = (Uri) this.uri;
                    PendingCall pendingCall = (PendingCall) this.payload;
                    try {
                        FileInputStream input = new FileInputStream(backupFile);
                        try {
                            OutputStream output = mainActivity.getContentResolver().openOutputStream(destination);
                            // openOutputStream can return null. That is turned into an exception
                            // so the failure path below deletes the destination.
                            if (output == null) {
                                throw new IllegalStateException("Unable to open destination.");
                            }
                            try {
                                Streams.copy(input, output, 8192);
                            } catch (Throwable th) {
                                Closer.closeFinally(output, th);
                                throw th;
                            }
                            output.close();
                        } catch (Throwable th) {
                            Closer.closeFinally(input, th);
                            throw th;
                        }
                        input.close();
                        // After both streams close normally, success is reported on the UI thread
                        // with the destination URI.
                        mainActivity.runOnUiThread(new TwoArgRunnable(9, pendingCall, destination));
                        return;
                    } catch (Exception e) {
                        try {
                            // On any failure the destination document is deleted, ignoring errors
                            // from the delete, and the call is then completed through CallbackTask
                            // with 1.
                            DocumentsContract.deleteDocument(mainActivity.getContentResolver(), destination);
                        } catch (Exception ignored) {
                        }
                        mainActivity.runOnUiThread(new CallbackTask(pendingCall, 1));
                        return;
                    }
                case 3:
                    MainActivity pickerActivity = (MainActivity) this.activity;
                    PendingCall pickerCall = (PendingCall) this.uri;
                    ObjectHolder fileHolder = (ObjectHolder) this.file;
                    // Only the picker call still stored on the activity is completed. The field is
                    // cleared before complete, so that call completes once. A call that no longer
                    // matches instead has the file in its holder deleted, if one was set.
                    if (pickerActivity.pendingBackupPicker == pickerCall) {
                        pickerActivity.pendingBackupPicker = null;
                        pickerCall.complete(this.payload);
                        return;
                    }
                    File staleFile = (File) fileHolder.value;
                    if (staleFile != null) {
                        FileHelper.delete(staleFile);
                        return;
                    }
                    return;
                case 4:
                    ReceiveSharingIntentPlugin plugin = (ReceiveSharingIntentPlugin) this.activity;
                    ShareContent sharePayload = (ShareContent) this.uri;
                    PendingShare request = (PendingShare) this.payload;
                    ShareTask staging = (ShareTask) request.task;
                    ShareLimits shareLimit = (ShareLimits) this.file;
                    ThreadPoolExecutor pool = ReceiveSharingIntentPlugin.workerPool;
                    ShareResult shareResult;
                    try {
                        JSONArray items = new JSONArray();
                        Iterator iterator = sharePayload.items.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            // index counts up from 0 and goes negative only on int overflow. That
                            // case is raised as ArithmeticException instead of giving a negative
                            // file index.
                            if (index >= 0) {
                                SharedImage image = (SharedImage) next;
                                // Each image gets its own staging file, chosen from its MIME type
                                // and its position in the list.
                                File target = staging.fileFor(image.mimeType, index);
                                Context context = plugin.context;
                                // A missing application context is reported through Checks, and
                                // throw null ends the path for the compiler.
                                if (context == null) {
                                    Checks.throwUninitialized("applicationContext");
                                    throw null;
                                }
                                // The copy receives the request's cancellation signal and the
                                // share limits. An exception it throws reaches the catches below,
                                // where each is mapped to a ShareResult with code 5 and a
                                // user-facing message.
                                CertificateMigrationUtils.copySharedFile(context, image.uri, target, (CancellationSignal) request.cancellationSignal, shareLimit);
                                // Only the first item carries the shared text as its message. For
                                // later items put receives null, which org.json treats as removing
                                // the key, so those objects have no message entry.
                                items.put(new JSONObject().put("path", target.getPath()).put("type", "image").put("mimeType", image.mimeType).put("stagingId", staging.key).put("message", index == 0 ? sharePayload.text : null));
                                index = nextIndex;
                            } else {
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                        }
                        // finish runs only after every item was copied. The result then has code 2
                        // and keeps the staging task.
                        shareLimit.finish();
                        shareResult = new ShareResult(items, null, staging, 2);
                    } catch (SizeLimitException e) {
                        String message = e.getMessage();
                        // The size-limit exception's own message is shown when it has one, else a
                        // generic prompt to share again.
                        shareResult = new ShareResult(null, message != null ? message : "无法读取分享内容，请从来源应用重新分享。", null, 5);
                    } catch (SecurityException e) {
                        shareResult = new ShareResult(null, "分享内容的读取授权已失效，请从来源应用重新分享。", null, 5);
                    } catch (OperationCanceledException | IOException | IllegalArgumentException | ErrnoException e) {
                        shareResult = new ShareResult(null, "无法读取分享内容，请从来源应用重新分享。", null, 5);
                    }
                    // The result is posted to the plugin's handler whichever branch produced it.
                    plugin.handler.post(new DispatchRunnable(plugin, request, shareResult, 8));
                    return;
                case 5:
                    AtomicBoolean claimed = (AtomicBoolean) this.activity;
                    MaintenanceJob job = (MaintenanceJob) this.uri;
                    PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.payload;
                    BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.file;
                    // The compare-and-set lets only the first run holding this flag do the work,
                    // so the job is stopped, the wake lock released and the broadcast finished
                    // once, even if another holder of the same flag also runs.
                    if (claimed.compareAndSet(false, true)) {
                        job.stop();
                        // isHeld guards release, since releasing a reference-counted wake lock
                        // that is no longer held throws.
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        pendingResult.finish();
                        return;
                    }
                    return;
                default:
                    DocumentExportHandler saveHandler = (DocumentExportHandler) this.activity;
                    String extension = (String) this.uri;
                    String mimeType = (String) this.payload;
                    byte[] bytes = (byte[]) this.file;
                    Activity hostActivity = saveHandler.activity;
                    ContentResolver contentResolver = hostActivity.getContentResolver();
                    Uri galleryUri = null;
                    String status;
                    try {
                        ContentValues contentValues = new ContentValues();
                        // The name is a fixed prefix, the current time in milliseconds and the
                        // extension; for example, time 1234 with png gives
                        // keepsake-wechat-1234.png.
                        contentValues.put("_display_name", "keepsake-wechat-" + System.currentTimeMillis() + '.' + extension);
                        contentValues.put("mime_type", mimeType);
                        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Keepsake");
                        // The entry is inserted as pending, which keeps it out of other apps' view
                        // until is_pending is set to 0 below, after the bytes are written.
                        contentValues.put("is_pending", 1);
                        galleryUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        if (galleryUri == null) {
                            throw new IOException("No gallery destination");
                        }
                        OutputStream output = contentResolver.openOutputStream(galleryUri);
                        if (output == null) {
                            throw new IOException("No gallery stream");
                        }
                        try {
                            output.write(bytes);
                        } catch (Throwable th) {
                            Closer.closeFinally(output, th);
                            throw th;
                        }
                        output.close();
                        ContentValues publishValues = new ContentValues();
                        publishValues.put("is_pending", 0);
                        // An update that changes no rows counts as a failure, which leaves the
                        // entry pending and sends it to the cleanup below.
                        if (contentResolver.update(galleryUri, publishValues, null, null) < 1) {
                            throw new IOException("Gallery publication failed");
                        }
                        status = "savedGallery";
                    } catch (SecurityException e) {
                        // A SecurityException anywhere in the save gives denied, and any other
                        // exception gives failed.
                        status = "denied";
                    } catch (Exception e) {
                        status = "failed";
                    }
                    // Any outcome other than savedGallery removes the entry if insert created one,
                    // ignoring errors from the delete.
                    if (!status.equals("savedGallery") && galleryUri != null) {
                        try {
                            contentResolver.delete(galleryUri, null, null);
                        } catch (Exception ignored) {
                        }
                    }
                    // The status string reaches the UI thread in every outcome.
                    hostActivity.runOnUiThread(new StatusRunnable(saveHandler, status, 1));
                    return;
            }
        } catch (Throwable th) {
            // Checked throwables from the stream work are rethrown as they are, without wrapping.
            throw rethrow(th);
        }
    }

    public TaskRunnable(Object activity, Object uri, Object payload, Object file, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.uri = uri;
        this.payload = payload;
        this.file = file;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without being declared. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
