/*
 * Drives url_launcher's in-app browser from MainActivity. A launch call with useWebView starts
 * WebViewActivity, and the test builds that activity from the captured intent and checks its URL,
 * headers and JavaScript setting. It then routes a popup navigation through the chrome client and
 * closes the browser with closeWebView.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import cn.calvedex.actionbox.DartSide;
import cn.calvedex.actionbox.MainActivity;

import io.flutter.plugins.urllauncher.UrlLauncherPlugin;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * url_launcher's in-app browser, opened and closed through its channel: ActivityWebViewClient kind 1
 * (popups) and ActionReceiver kind 1 (close).
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {

    @Test
    public void launchOpensPageLoadsPopupsAndCloseWebViewFinishesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = DartSide.of(main);
        // With useWebView set to true, launch answers true and starts WebViewActivity.
        assertEquals(true, dart.call(UrlLauncherPlugin.CHANNEL, "launch", Map.of("url", "https://example.com/", "useWebView", true,
                "enableJavaScript", true, "enableDomStorage", false, "headers", Map.of("X-Test", "1"))).value);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the browser is built here from the
        // recorded intent to run its setup.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://example.com/", shadowOf(activity.webView).getLastLoadedUrl());
        // The extra headers from the launch arguments reach the loadUrl call.
        assertEquals(Map.of("X-Test", "1"), shadowOf(activity.webView).getLastAdditionalHttpHeaders());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());

        // window.open: the chrome client hands a throw-away view to the page; its navigation loads
        // into the activity's own view.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        // onCreateWindow hands a new view back through a WebViewTransport in the message's obj,
        // and the test reads it from the same message below.
        message.obj = activity.webView.new WebViewTransport();
        shadowOf(activity.webView).getWebChromeClient().onCreateWindow(activity.webView, false, true, message);
        WebView popup = ((WebView.WebViewTransport) message.obj).getWebView();
        // A minimal request for a main-frame GET to the popup URL, made with a user gesture.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://example.com/popup"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // True means the popup view's client took over the navigation, and the URL is loaded into
        // the activity's webView instead.
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, request));
        assertEquals("https://example.com/popup", shadowOf(activity.webView).getLastLoadedUrl());

        dart.call(UrlLauncherPlugin.CHANNEL, "closeWebView", null);
        // Calling closeWebView on the plugin channel finishes the open browser activity.
        assertTrue(activity.isFinishing());
    }
}
