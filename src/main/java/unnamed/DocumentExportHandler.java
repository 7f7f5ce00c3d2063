/*
 * Completes one pending Flutter method result for a backup export. A request stores its
 * PluginResult, openDocumentTree launches the system folder picker, and finishWithFile,
 * finishWithString or failExport later answers it. Each finisher clears the pending result and
 * data before replying, so a second call is a no-op, and once disposed is set, results are dropped
 * without a reply. The first constructor also registers a MultiDispatchHandler on its channel,
 * while the second stores a BackupExporter in that field instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.calvedex.actionbox.MainActivity;

import java.io.Serializable;
import java.util.Map;

public final class DocumentExportHandler {
    public final Activity activity;
    public final ExecutorHolder codec;
    public final Object channel;
    public boolean disposed;
    public Serializable pendingData;
    public PluginResult pendingResult;

    /**
     * Registers this handler on the "calvedex/social_accounts" channel.
     */
    public DocumentExportHandler(MainActivity mainActivity, ChannelHandler handler) {
        mainActivity.getClass();
        handler.getClass();
        this.activity = mainActivity;
        this.channel = new Completer(handler, "calvedex/social_accounts");
        this.codec = new ExecutorHolder(new SharedResourceProvider(5));
        ((Completer) this.channel).setHandler(new MultiDispatchHandler(6, this));
    }

    public final void finishWithFile(ExportResult exportResult) {
        Map map;
        PluginResult pluginResult = this.pendingResult;
        // Cleared before the disposed check, so the pending state is released even when no reply
        // is sent.
        this.pendingResult = null;
        this.pendingData = null;
        if (this.disposed || pluginResult == null) {
            return;
        }
        // A null export result still succeeds, with a null map; otherwise the map holds uri (as a
        // string), fileName and location.
        if (exportResult != null) {
            Pair[] pairArr = new Pair[3];
            String uri = exportResult.uri.toString();
            pairArr[0] = new Pair("uri", uri);
            pairArr[1] = new Pair("fileName", exportResult.fileName);
            pairArr[2] = new Pair("location", exportResult.location);
            map = MapUtils.ofPairs(pairArr);
        } else {
            map = null;
        }
        pluginResult.success(map);
    }

    public final void finishWithString(String str) {
        PluginResult pluginResult = this.pendingResult;
        this.pendingResult = null;
        this.pendingData = null;
        if (this.disposed || pluginResult == null) {
            return;
        }
        pluginResult.success(str);
    }

    public final void failExport() {
        PluginResult pluginResult = this.pendingResult;
        this.pendingResult = null;
        this.pendingData = null;
        if (this.disposed || pluginResult == null) {
            return;
        }
        pluginResult.error("backup_export_failed", "Backup destination unavailable", null);
    }

    public final void openDocumentTree() {
        // Without a waiting result there is nobody to answer, so no picker is launched.
        if (this.disposed || this.pendingResult == null) {
            return;
        }
        try {
            // Local-only tree picker with read, write, persistable and prefix URI grants; its
            // outcome returns to the activity under request code 7144.
            this.activity.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE").putExtra("android.intent.extra.LOCAL_ONLY", true).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION), 7144);
        } catch (Exception unused) {
            // If the launch throws, for example because no app handles the intent, the caller gets
            // the backup_export_failed error.
            failExport();
        }
    }

    public DocumentExportHandler(MainActivity mainActivity) {
        mainActivity.getClass();
        this.activity = mainActivity;
        // This variant registers no channel handler; the channel field holds the exporter instead.
        this.channel = new BackupExporter(mainActivity);
        this.codec = new ExecutorHolder(new SharedResourceProvider(2));
    }
}
