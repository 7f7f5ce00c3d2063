package unnamed;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.calvedex.actionbox.MobileLinkActivity;

/**
 * MobileLinkActivity's chrome client: shows the load progress, and opens a link that the user
 * asked to open in a new window in the page itself, through the same navigation rules.
 */
public final class ActivityChromeClient extends WebChromeClient {
    public final MobileLinkActivity activity;
    public final int kind;

    public ActivityChromeClient(MobileLinkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
            // 0 is VISIBLE, 8 is GONE: the bar shows only while a page loads.
            activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * No second window is made. A link tapped by the user (window.open or target=_blank) is
     * loaded in this page if the navigation rules allow it; script-made windows are refused.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (!isUserGesture) {
            return false;
        }
        WebView.HitTestResult hit = view.getHitTestResult();
        String url = hit != null ? hit.getExtra() : null;
        if (url != null && !activity.shouldOverrideUrl(view, url)) {
            view.loadUrl(url);
        }
        return false;
    }
}
