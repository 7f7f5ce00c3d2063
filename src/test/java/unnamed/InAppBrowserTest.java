package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** url_launcher's in-app browser: ActivityWebViewClient kind 1 (popups) and ActionReceiver kind 1 (close). */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {

    @Test
    public void opensPageLoadsPopupsAndClosesOnBroadcast() {
        Bundle headers = new Bundle();
        headers.putString("X-Test", "1");
        Intent intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.com/", true, false, headers);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://example.com/", shadowOf(activity.i).getLastLoadedUrl());
        assertEquals(Map.of("X-Test", "1"), shadowOf(activity.i).getLastAdditionalHttpHeaders());

        // window.open: the chrome client hands a throw-away view to the page; its navigation loads
        // into the activity's own view.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = activity.i.new WebViewTransport();
        shadowOf(activity.i).getWebChromeClient().onCreateWindow(activity.i, false, true, message);
        WebView popup = ((WebView.WebViewTransport) message.obj).getWebView();
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://example.com/popup"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, request));
        assertEquals("https://example.com/popup", shadowOf(activity.i).getLastLoadedUrl());

        activity.sendBroadcast(new Intent("close action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
