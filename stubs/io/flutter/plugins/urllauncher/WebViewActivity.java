// Stand-in for url_launcher_android's io.flutter.plugins.urllauncher.WebViewActivity (the in-app
// browser of openUrlInApp): its page, its popup chrome client (unnamed.FlutterWebChromeClient) and
// its close receiver (unnamed.ActionReceiver kind 1).
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionReceiver;
import unnamed.FlutterWebChromeClient;

public class WebViewActivity extends Activity {
    public static final String ACTION_CLOSE = "close action";
    public static final String URL_EXTRA = "url";
    public static final String ENABLE_JS_EXTRA = "enableJavaScript";
    public static final String ENABLE_DOM_EXTRA = "enableDomStorage";

    private final ActionReceiver broadcastReceiver = new ActionReceiver(1, this);

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL_EXTRA);
        boolean enableJavaScript = intent.getBooleanExtra(ENABLE_JS_EXTRA, false);
        boolean enableDomStorage = intent.getBooleanExtra(ENABLE_DOM_EXTRA, false);
        Bundle headersBundle = intent.getBundleExtra(Browser.EXTRA_HEADERS);
        Map<String, String> headers = new HashMap<>();
        if (headersBundle != null) {
            for (String key : headersBundle.keySet()) {
                headers.put(key, headersBundle.getString(key));
            }
        }
        webView.loadUrl(url, headers);
        webView.getSettings().setJavaScriptEnabled(enableJavaScript);
        webView.getSettings().setDomStorageEnabled(enableDomStorage);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new FlutterWebChromeClient(this));
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * url_launcher's WebViewActivity overrides onKeyDown so that Back steps back through the
     * page's history. This stub has no such override, so Back finishes the activity at once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    public static Intent createIntent(Context context, String url, boolean enableJavaScript, boolean enableDomStorage, Bundle headersBundle) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(URL_EXTRA, url)
                .putExtra(ENABLE_JS_EXTRA, enableJavaScript)
                .putExtra(ENABLE_DOM_EXTRA, enableDomStorage)
                .putExtra(Browser.EXTRA_HEADERS, headersBundle);
    }
}
