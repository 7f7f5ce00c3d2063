package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;

/**
 * Runs for one share request; a request no longer stored in its pending slot is left alone.
 */
public final class ShareTimeoutTask implements Runnable {
    public final ReceiveSharingIntentPlugin shareController;
    public final PendingShare request;
    public final boolean isFromPrimary;

    public ShareTimeoutTask(ReceiveSharingIntentPlugin shareController, PendingShare request, boolean isFromPrimary) {
        this.shareController = shareController;
        this.request = request;
        this.isFromPrimary = isFromPrimary;
    }

    @Override
    public final void run() {
        ThreadPoolExecutor workerPool = ReceiveSharingIntentPlugin.workerPool;
        ReceiveSharingIntentPlugin plugin = this.shareController;
        PendingShare shareRequest = this.request;
        // Only report the timeout if this request is still the pending one.
        if ((shareRequest.isInitial ? plugin.pendingLeft : plugin.pendingRight) == shareRequest) {
            // The request is passed to cancelPending before any payload is reported.
            plugin.cancelPending(shareRequest);
            ShareResult payload = new ShareResult((JSONArray) null, "\u8bfb\u53d6\u5206\u4eab\u56fe\u7247\u8d85\u65f6\uff0c\u8bf7\u4ece\u6765\u6e90\u5e94\u7528\u91cd\u65b0\u5206\u4eab\u3002", (ShareTask) null, 5);
            // Reported to the side chosen by isFromPrimary, which can differ from
            // request.isInitial.
            plugin.dispatchShare(this.isFromPrimary, payload);
        }
    }
}
