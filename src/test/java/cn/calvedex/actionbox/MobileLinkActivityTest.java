/*
 * Robolectric tests for MobileLinkActivity: each opens it with a "url" and a "readerOwner" extra,
 * then checks the loaded page, the closing rules, WebView navigation handling and the action
 * buttons. setUp marks the local media workspace as configured with "ws1" active, so the owner
 * "true:ws1" matches and an owner naming any other workspace does not. button searches the view
 * tree depth-first for a Button with exactly the given label.
 */
package cn.calvedex.actionbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MobileLinkActivityTest {
    private static final String PROFILE = "https://www.xiaohongshu.com/user/profile/0123456789abcdef01234567";

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the activity started next already sees ws1 as active.
        context.getSharedPreferences("local_media_workspace_v1", 0).edit()
                .putBoolean("configured", true).putString("active", "ws1").commit();
    }

    private static ActivityController<MobileLinkActivity> open(String url, String owner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileLinkActivity.class)
                .putExtra("url", url).putExtra("readerOwner", owner);
        // setup() runs create, start and resume, so the page is loaded and the buttons are built
        // before any assertion.
        return Robolectric.buildActivity(MobileLinkActivity.class, intent).setup();
    }

    private static Button button(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            // Children are tried in order and the first match wins. Null means no Button in this
            // subtree has the label.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loadsTheNormalizedLink() {
        MobileLinkActivity activity = open("HTTPS://Example.COM:443", "true:ws1").get();
        assertFalse(activity.isFinishing());
        assertEquals("https://example.com/", shadowOf(activity.webView).getLastLoadedUrl());
        // No app link for an ordinary page, so no "open in app" button.
        assertNull(button(activity.bodyLayout, "APP打开"));
    }

    @Test
    public void closesOnNonWebLinkOrStaleOwner() {
        // A javascript: link is not a web link, and "true:other" names a workspace that is not
        // active. Either one finishes the activity during setup.
        assertTrue(open("javascript:alert(1)", "true:ws1").get().isFinishing());
        assertTrue(open("https://example.com/", "true:other").get().isFinishing());
        MobileLinkActivity activity = open("https://example.com/", "true:ws1").get();
        // Changing the active workspace after start is expected to finish the already-open
        // activity through the preference change.
        activity.getSharedPreferences("local_media_workspace_v1", 0).edit().putString("active", "ws2").commit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigationRules() {
        MobileLinkActivity activity = open("https://example.com/", "true:ws1").get();
        android.webkit.WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The intent: link is consumed rather than loaded, and the status view becomes visible
        // with its fixed message.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "intent://scan/#Intent;scheme=zxing;end"));
        assertEquals(View.VISIBLE, activity.statusView.getVisibility());
        assertEquals("已拦截网页自动跳转；可使用上方按钮选择打开方式。", activity.statusView.getText().toString());
        // A link in another form is loaded in its normalized form instead.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://EXAMPLE.com/a"));
        assertEquals("https://example.com/a", shadowOf(activity.webView).getLastLoadedUrl());
        // A link already in normalized form is left to the WebView, so false is returned.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://example.com/b"));
    }

    @Test
    public void actionButtons() {
        MobileLinkActivity activity = open(PROFILE, "true:ws1").get();
        button(activity.bodyLayout, "浏览器打开").performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(PROFILE, browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));

        button(activity.bodyLayout, "APP打开").performClick();
        assertEquals("xhsdiscover://user/0123456789abcdef01234567", shadowOf(activity).getNextStartedActivity().getDataString());

        button(activity.bodyLayout, "复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PROFILE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.showStatus("x");
        button(activity.bodyLayout, "刷新").performClick();
        // Refresh reloads the existing WebView exactly once and hides the status shown just before
        // it.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertEquals(View.GONE, activity.statusView.getVisibility());
        // After the render process is gone, refresh builds a new page.
        activity.destroyWebView();
        button(activity.bodyLayout, "刷新").performClick();
        // With the WebView destroyed, refresh loads the profile link again into a new WebView
        // instead of calling reload.
        assertEquals(PROFILE, shadowOf(activity.webView).getLastLoadedUrl());
    }
}
