/*
 * Runs one of many unrelated small jobs chosen by taskId, each taking two untyped arguments that
 * the matching case casts to what it needs. A wrong argument type fails with a ClassCastException
 * only when run is called. The cases cover backup export, lifecycle and back-stack hookups,
 * transition completion, view bounds and channel replies. They also cover share cleanup, typeface
 * delivery and preview rendering. Preview rendering works as a chain: case 13 encodes a bitmap and
 * posts a new runnable with id 14 to the renderer's main handler, and the default case then caches
 * the bytes and answers every waiter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.UriPermission;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import to.bullet.device_calendar_plus_android.DeviceCalendarPlusAndroidPlugin;

public         final   class TwoArgRunnable
               implements Runnable {

    public       final   int    taskId;
    public       final   Object arg0;
    public       final   Object arg1;


    public  TwoArgRunnable(
                          int    taskId,
                          Object arg0,
                          Object arg1
    ) {

        this.taskId  = taskId;
        this.arg0 = arg0;
        this.arg1 = arg1;

    }


    /**
     * Always builds task 4 with the view and bounds; the helper argument is not stored.
     */
    public  TwoArgRunnable(
                          ViewBoundsHelper helper,
                          View   view,
                          Rect   bounds
    ) {

        this.taskId  = 4;
        this.arg0 = view;
        this.arg1 = bounds;

    }


    @Override
    public void run() {

        switch (this.taskId) {
            case 0:
                DocumentExportHandler      handler       = (DocumentExportHandler)   this.arg0;
                File exportFile    = (File) this.arg1;
                try {
                    BackupExporter backupExporter = (BackupExporter) handler.channel;
                    Activity activity = handler.activity;
                    backupExporter.validateBackupFile(exportFile);
                    Context context = backupExporter.context;
                    // Reads the saved export tree from preferences; with no entry the URI is null
                    // and the export goes to Downloads.
                    String stringUri = context.
                            getSharedPreferences("backup_export_destination_v1", 0).
                            getString("tree", null);
                    Uri uri = stringUri == null ? null : Uri.parse(stringUri);
                    if (uri != null) {
                        List<UriPermission> persistedUriPermissions = context.
                                getContentResolver().
                                getPersistedUriPermissions();
                        // The saved tree is usable only while a read and write grant for it persists
                        boolean hasPermission = false;
                        if (!persistedUriPermissions.isEmpty()) {
                            Iterator<UriPermission> iterator = persistedUriPermissions.iterator();
                            // Stops at the first grant matching the URI with both read and write
                            // set; an empty list or no match leaves the flag false.
                            while (true) {
                                if (!iterator.hasNext()) break;
                                UriPermission permission = iterator.next();
                                if (AppUtils.equalsNullSafe(permission.getUri(), uri)) {
                                    if (permission.isReadPermission() && permission.isWritePermission()) {
                                        hasPermission = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // Without a usable grant the saved destination is cleared and message 5 is
                        // shown, so later exports fall back to the no-tree path.
                        if (!hasPermission) {
                            backupExporter.clearExportDirectory();
                            activity.runOnUiThread(new ExportMessageTask(handler, 5));
                        } else {
                            // Only SecurityException (message 6) and FileNotFoundException
                            // (message 7) are handled here, each after clearing the destination.
                            // Any other failure reaches the outer catch.
                            try {
                                ExportResult exportResult = backupExporter.
                                        exportToTree(exportFile, uri);
                                // Result kind 1 marks a tree export.
                                activity.runOnUiThread(new ExportResultTask(handler, exportResult, 1));
                            } catch (SecurityException e) {
                                ((BackupExporter) handler.channel).clearExportDirectory();
                                handler.activity.runOnUiThread(new ExportMessageTask(handler, 6));

                            } catch (FileNotFoundException e) {

                                ((BackupExporter) handler.channel).clearExportDirectory();

                                handler.activity.runOnUiThread(new ExportMessageTask(handler, 7));

                            }
                        }
                    } else {
                        int currentApiVersion = Build.VERSION.SDK_INT;
                        // Exporting to Downloads is tried only on API 29 or higher; lower versions
                        // get message 2 at once.
                        if (currentApiVersion >= 29) {
                            try {
                                ExportResult exportResult = backupExporter.
                                        exportToDownloads(exportFile);
                                // Result kind 2 marks a Downloads export. SecurityException maps
                                // to message 0 and UnsupportedOperationException to message 1.
                                activity.runOnUiThread(new ExportResultTask(handler, exportResult, 2));
                            } catch (SecurityException e) {

                                handler.activity.
                                        runOnUiThread(new ExportMessageTask(handler, 0));

                            } catch (UnsupportedOperationException e) {

                                handler.activity.
                                        runOnUiThread(new ExportMessageTask(handler, 1));

                            }
                        } else {

                            activity.runOnUiThread(new ExportMessageTask(handler, 2));

                        }
                    }
                } catch (Exception e) {
                    // Anything thrown elsewhere in this case ends here as message 3, including
                    // from validateBackupFile or from clearing the destination.
                    handler.activity.runOnUiThread(new ExportMessageTask(handler, 3));
                }

                break;

            case 1:
                LifecycleHost lifecycleOwner = (HostComponent) this.arg0;
                ProviderHolder managed = (ProviderHolder) this.arg1;
                // Registers a LifecycleCallback of kind 0 tying the managed holder to this owner's
                // lifecycle.
                lifecycleOwner.getLifecycle().addObserver(new LifecycleCallback(0, managed, lifecycleOwner));

                break;

            case 2:
                BackStackHost host = (BackStackHost) this.arg0;
                ArrayList additionalBackStackEntries = (ArrayList) this.arg1;
                host.entryHandler.accept(additionalBackStackEntries);

                break;

            case 3:
                TransitionOperation operation = (TransitionOperation) this.arg0;
                TransitionEffect effect = (TransitionEffect) this.arg1;
                // The verbose log only happens when fragment debug logging is enabled; completing
                // the effect happens either way.
                if (FragmentDebug.
                        isLoggingEnabled(Log.VERBOSE))
                    Log.
                            v("FragmentManager", "Transition for operation " + operation + " has completed");
                operation.completeEffect(effect);

                break;

            case 4:
                ViewBoundsHelper.applyBounds((View) this.arg0, (Rect) this.arg1);

                break;

            case 5:
                DeviceCalendarPlusAndroidPlugin.deliverOutcome(this.arg0, (ChannelResult) this.arg1);

                break;

            // Replies through the parent of the given reply, not the reply itself.
            case 6:
                ((PendingReply) ((PendingReply) this.arg0).parent).reply(this.arg1);

                break;

            case 7:
                ((PendingReply) this.arg0).reply(this.arg1);

                break;

            // arg1 is used as the error code, together with a fixed message and no details.
            case 8:
                ((PendingReply) this.arg0).fail((String) this.arg1, "本地文件处理未完成", null);

                break;

            case 9:
                ChannelResult result = (ChannelResult) this.arg0;
                Uri uri = (Uri) this.arg1;
                String uriString = uri.toString();
                // Delivers the URI as its string form.
                result.success(uriString);

                break;

            case 10:
                PendingReply reply = (PendingReply) this.arg0;
                File storageDir = (File)  this.arg1;
                String storageDirPath = storageDir.getPath();
                reply.reply(storageDirPath);

                break;

            case 11:
                ReceiveSharingIntentPlugin dispatcher = (ReceiveSharingIntentPlugin) this.arg0;
                ShareTask task = (ShareTask)  this.arg1;
                dispatcher.
                        removeShare(task.key);

                break;

            case 12:
                FontCallback callback = (FontCallback) this.arg0;
                Typeface typeface = (Typeface) this.arg1;
                callback.onTypefaceRetrieved(typeface);

                break;

            case 13:
                Bitmap bitmap = (Bitmap) this.arg0;
                PreviewRequest request = (PreviewRequest) this.arg1;
                Object encodeResult;
                // Encode as PNG; any failure leaves the waiters without bytes
                try {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] bytes;
                    try {
                        // PNG at quality 100. On failure the stream is closed with the error
                        // attached and the error is rethrown, so the outer catch turns it into an
                        // ErrorResult.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                        bytes = output.toByteArray();
                    } catch (Throwable t) {
                        CloseableUtils.closeFinally(output, t);
                        throw t;
                    }
                    output.close();
                    encodeResult = bytes;
                } catch (Throwable t) {
                    encodeResult = new ErrorResult(t);
                }
                // A failed encode becomes null bytes, which the follow-up task reports as an
                // error.
                byte[] result4 = (byte[]) (encodeResult instanceof ErrorResult ? null : encodeResult);
                // The bitmap is recycled whether or not encoding worked, so it must not be used
                // after this task.
                bitmap.recycle();
                // Caching and replies happen in the new task on the main handler, not here.
                PreviewRenderer.mainHandler.post(new TwoArgRunnable(14, result4, request));
                return;
            // Reached for id 14 and for any id not listed above.
            default:
                byte[] bytes2 = (byte[]) this.arg0;
                PreviewRequest request2 = (PreviewRequest) this.arg1;
                LinkedHashMap linkedHashMap = PreviewRenderer.renderCache;
                if (bytes2 != null) {
                    // A null result is never cached. A key already present keeps its place in the
                    // insertion order.
                    linkedHashMap.put(request2.key, bytes2);
                    // Evict the oldest entries while more than 12 previews or more than 4 MiB are cached
                    while (true) {
                        // Example: 13 entries remove the oldest regardless of size; 12 entries
                        // totalling 4.5 MiB still remove the oldest. One entry above 4 MiB removes
                        // itself and leaves the cache empty.
                        if (linkedHashMap.size() <= 12) {
                            int totalSize = 0;
                            for (Object cached : linkedHashMap.values()) totalSize += ((byte[]) cached).length;
                            if (totalSize <= 4194304) break;
                        }
                        linkedHashMap.remove(CollectionUtils.first(linkedHashMap.keySet()));
                    }
                }
                ArrayList waiters = request2.waiters;
                int waiterCount = waiters.size();
                for (int index = 0; index < waiterCount; index++) {
                    PreviewWaiter waiter = (PreviewWaiter) waiters.get(index);
                    // Every waiter gets the same bytes, or a preview_failed error with a fixed
                    // message.
                    if (bytes2 != null) waiter.result.success(bytes2);
                    else waiter.result.error("preview_failed", "预览未完成", null);
                }
                request2.waiters.clear();
                // The active request is cleared before dispatching the next, so dispatchNext sees
                // the renderer as idle.
                PreviewRenderer.activeRequest = null;
                PreviewRenderer.dispatchNext();
                break;
        }
    }

}
