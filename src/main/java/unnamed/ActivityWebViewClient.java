/*
 * Routes WebView navigation and error callbacks to an owner object picked by kind. With kind 0 the
 * owner is a MobileLinkActivity: URL decisions go to its shouldOverrideUrl, main-frame load and
 * HTTP failures and SSL failures become status messages, and a lost renderer destroys its WebView.
 * Any other kind defers to WebViewClient, except request-based URL loading. That callback casts
 * the owner to FlutterWebChromeClient and loads the URL in that client's activity WebView.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.calvedex.actionbox.MobileLinkActivity;


/**
 * One client serves two owners, chosen by kind. Case 0 casts owner to
 * MobileLinkActivity. Any other value falls back to WebViewClient behaviour, except for
 * request-based URL loading.
 */
public final class ActivityWebViewClient extends WebViewClient {
    /**
     * Chooses the branch in every callback: 0 takes the MobileLinkActivity branch, and any other
     * value takes the default branch.
     */
    public final int kind;
    /**
     * Cast inside each callback, so its runtime type must match kind: MobileLinkActivity for 0,
     * and FlutterWebChromeClient for request-based loading under any other kind. A mismatch throws
     * ClassCastException only when that callback runs.
     */
    public final Object owner;

    public ActivityWebViewClient(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                // These getClass calls act as null checks, throwing NullPointerException before
                // the owner is used.
                webView.getClass();
                url.getClass();
                return ((MobileLinkActivity) this.owner).shouldOverrideUrl(webView, url);
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                webView.getClass();
                webResourceRequest.getClass();
                MobileLinkActivity activity = (MobileLinkActivity) obj;
                // The request's Uri is turned into a string, so both overloads hand the activity
                // the same kind of argument.
                String url = webResourceRequest.getUrl().toString();
                url.getClass();
                return activity.shouldOverrideUrl(webView, url);
            default:
                ((FlutterWebChromeClient) obj).activity.webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        switch (this.kind) {
            case 0:
                webView.getClass();
                request.getClass();
                error.getClass();
                // Failures of sub-resources are ignored; only a main-frame failure shows a status.
                if (!request.isForMainFrame()) {
                    break;
                }
                ((MobileLinkActivity) this.owner).showStatus("\u7f51\u9875\u6682\u672a\u52a0\u8f7d\u5b8c\u6210\uff0c\u8bf7\u70b9\u51fb\u5237\u65b0\u6216\u9009\u62e9\u5176\u4ed6\u6253\u5f00\u65b9\u5f0f\u3002");
                break;
            default:
                super.onReceivedError(webView, request, error);
                break;
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        switch (this.kind) {
            case 0:
                view.getClass();
                request.getClass();
                errorResponse.getClass();
                if (!request.isForMainFrame()) {
                    break;
                }
                ((MobileLinkActivity) this.owner).showStatus(StringUtil.wrap(errorResponse.getStatusCode(), "\u5e73\u53f0\u6682\u672a\u63d0\u4f9b\u6b64\u7f51\u9875\uff08", "\uff09\uff0c\u53ef\u4f7f\u7528\u4e0a\u65b9\u6309\u94ae\u9009\u62e9\u5176\u4ed6\u6253\u5f00\u65b9\u5f0f\u3002"));
                break;
            default:
                super.onReceivedHttpError(view, request, errorResponse);
                break;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.kind) {
            case 0:
                view.getClass();
                sslErrorHandler.getClass();
                sslError.getClass();
                // Cancelling the handler stops the load rather than proceeding past the
                // certificate failure. Unlike the other error callbacks, this branch runs for any
                // frame, with no main-frame check.
                sslErrorHandler.cancel();
                ((MobileLinkActivity) this.owner).showStatus("\u7f51\u9875\u5b89\u5168\u9a8c\u8bc1\u5931\u8d25\uff0c\u5df2\u505c\u6b62\u52a0\u8f7d\u3002\u53ef\u4f7f\u7528\u4e0a\u65b9\u6309\u94ae\u9009\u62e9\u5176\u4ed6\u6253\u5f00\u65b9\u5f0f\u3002");
                break;
            default:
                super.onReceivedSslError(view, sslErrorHandler, sslError);
                break;
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            case 0:
                webView.getClass();
                renderProcessGoneDetail.getClass();
                MobileLinkActivity activity = (MobileLinkActivity) this.owner;
                // The WebView is destroyed because its renderer is gone. The true returned below
                // tells the system the app handled the loss, so the app process is not killed.
                activity.destroyWebView();
                activity.showStatus("\u7f51\u9875\u663e\u793a\u5df2\u4e2d\u65ad\uff0c\u8bf7\u70b9\u51fb\u5237\u65b0\u3002");
                return true;
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }
}
