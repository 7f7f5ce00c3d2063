package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs for one share request; a request no longer stored in its pending slot is left alone.
 */
public final class ShareTimeoutTask implements Runnable {
    public final ReceiveSharingIntentPlugin shareController;
    public final ShareRequest request;
    public final boolean isFromPrimary;

    public ShareTimeoutTask(ReceiveSharingIntentPlugin shareController, ShareRequest request, boolean isFromPrimary) {
        this.shareController = shareController;
        this.request = request;
        this.isFromPrimary = isFromPrimary;
    }

    @Override
    public final void run() {
        ThreadPoolExecutor workerPool = ReceiveSharingIntentPlugin.x;
        ReceiveSharingIntentPlugin plugin = this.shareController;
        ShareRequest shareRequest = this.request;
        // Only report the timeout if this request is still the pending one.
        if ((shareRequest.isPrimary ? plugin.p : plugin.q) == shareRequest) {
            // The request is passed to b before any payload is reported.
            plugin.b(shareRequest);
            SharePayload payload = new SharePayload((String) null, "\u8bfb\u53d6\u5206\u4eab\u56fe\u7247\u8d85\u65f6\uff0c\u8bf7\u4ece\u6765\u6e90\u5e94\u7528\u91cd\u65b0\u5206\u4eab\u3002", (Integer) null, 5);
            // Reported to the side chosen by isFromPrimary, which can differ from
            // request.isPrimary.
            plugin.c(this.isFromPrimary, payload);
        }
    }
}
