// Stand-in for url_launcher_android's plugin class io.flutter.plugins.urllauncher.UrlLauncherPlugin:
// its method channel, which opens a URL in another app or in the in-app browser (WebViewActivity).
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import java.util.Map;

import unnamed.ActivityAware;
import unnamed.ActivityBindingImpl;
import unnamed.ActivityPluginBinding;
import unnamed.Completer;
import unnamed.FlutterPlugin;
import unnamed.FlutterPluginBinding;
import unnamed.MethodCall;
import unnamed.MethodCallHandler;
import unnamed.MethodResult;

/**
 * Channel "plugins.flutter.io/url_launcher_android": canLaunch {url}, launch {url, useWebView,
 * enableJavaScript, enableDomStorage, headers} and closeWebView.
 */
public final class UrlLauncherPlugin implements FlutterPlugin, ActivityAware, MethodCallHandler {
    public static final String CHANNEL = "plugins.flutter.io/url_launcher_android";

    private Completer channel;
    private Context applicationContext;
    private Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        applicationContext = binding.applicationContext;
        channel = new Completer(binding.binaryMessenger, CHANNEL);
        channel.setHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setHandler(null);
        channel = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = ((ActivityBindingImpl) binding).activity;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        String url = (String) call.getArgument("url");
        switch (call.method) {
            case "canLaunch":
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // canLaunch here answers true whenever some activity resolves the VIEW intent,
                // whereas url_launcher's own check also answers false when the one that resolves
                // is Android's fallback placeholder activity.
                result.success(view.resolveActivity(applicationContext.getPackageManager()) != null);
                return;
            case "launch":
                if (activity == null) {
                    result.error("NO_ACTIVITY", "Launching a URL requires a foreground activity.", null);
                    return;
                }
                Bundle headers = new Bundle();
                Map<?, ?> headerMap = (Map<?, ?>) call.getArgument("headers");
                if (headerMap != null) {
                    for (Map.Entry<?, ?> header : headerMap.entrySet()) {
                        headers.putString((String) header.getKey(), (String) header.getValue());
                    }
                }
                Intent launch = Boolean.TRUE.equals(call.getArgument("useWebView"))
                        ? WebViewActivity.createIntent(activity, url, Boolean.TRUE.equals(call.getArgument("enableJavaScript")),
                                Boolean.TRUE.equals(call.getArgument("enableDomStorage")), headers)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Browser.EXTRA_HEADERS, headers);
                try {
                    activity.startActivity(launch);
                    result.success(true);
                } catch (ActivityNotFoundException e) {
                    result.success(false);
                }
                return;
            case "closeWebView":
                applicationContext.sendBroadcast(new Intent(WebViewActivity.ACTION_CLOSE));
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }
}
