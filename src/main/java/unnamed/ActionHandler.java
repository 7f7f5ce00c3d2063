package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.calvedex.actionbox.MobileLinkActivity;

/**
 * The six buttons of MobileLinkActivity: 0 back, 1 close, 2 open in the browser, 3 open in an
 * app, 4 copy the link, 5 refresh.
 */
public final class ActionHandler implements ClickHandler {
    public final MobileLinkActivity activity;
    public final int kind;

    public ActionHandler(MobileLinkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        MobileLinkActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, activity.originalUri).addCategory(Intent.CATEGORY_BROWSABLE));
                } catch (Exception e) {
                    activity.showStatus("未找到可用的浏览器。");
                }
                return;
            case 3:
                // The first app link that an installed app accepts is opened.
                for (String link : UrlUtils.extractAppLinks(activity.originalUri.toString())) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE));
                        return;
                    } catch (Exception e) {
                    }
                }
                activity.showStatus("未找到可打开此链接的应用。");
                return;
            case 4:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("链接", activity.originalUri.toString()));
                Toast.makeText(activity, "已复制链接", Toast.LENGTH_SHORT).show();
                return;
            default:
                activity.statusView.setVisibility(View.GONE);
                if (activity.webView != null) {
                    activity.webView.reload();
                } else {
                    // A destroyed page (render process gone, WebView failure) is built anew.
                    activity.setupWebView(null);
                }
                return;
        }
    }
}
