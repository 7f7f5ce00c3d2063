// Stand-in for url_launcher_android's WebViewActivity.FlutterWebChromeClient: a window that the
// page opens is a throw-away WebView whose client (ActivityWebViewClient kind 1) loads the
// requested URL into the activity's own view.
package unnamed;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class FlutterWebChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public FlutterWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView newWebView = new WebView(activity.webView.getContext());
        newWebView.setWebViewClient(new ActivityWebViewClient(1, this));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }
}
