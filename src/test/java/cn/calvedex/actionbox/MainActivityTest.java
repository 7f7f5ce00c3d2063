package cn.calvedex.actionbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import cn.calvedex.actionbox.widgets.WidgetEditorActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import io.flutter.embedding.engine.FlutterJNI;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String CONNECTIVITY = "dev.fluttercommunity.plus/connectivity";

    private static String initialRoute(DartSide dart) throws Exception {
        List<FlutterJNI.Message> navigation = dart.sent("flutter/navigation");
        // The navigation channel carries JSON, so the first message's bytes decode as UTF-8 JSON
        // with "method" and "args". If nothing was sent, this fails with an index error.
        JSONObject call = new JSONObject(new String(navigation.get(0).bytes, StandardCharsets.UTF_8));
        assertEquals("setInitialRoute", call.getString("method"));
        return call.getString("args");
    }

    @Test
    public void startRunsMainWithRootRoute() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = DartSide.of(activity);
        // A list holding only "main" shows the engine was asked to run the default entrypoint
        // exactly once.
        assertEquals(Collections.singletonList("main"), dart.jni.entrypoints);
        assertEquals("/", initialRoute(dart));
    }

    @Test
    public void connectivityCheckAnswersTransportsAndUnknownChannelGetsEmptyReply() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network gets Wi-Fi with internet capability, so check answers a one-element
        // list holding "wifi".
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        DartSide dart = DartSide.of(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(Arrays.asList("wifi"), dart.call(CONNECTIVITY, "check", null).value);
        // With no active network info, check falls back to the single entry "none".
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(Arrays.asList("none"), dart.call(CONNECTIVITY, "check", null).value);
        // An unhandled method and an unknown channel both come back as an empty reply, which
        // DartSide reports as not implemented.
        assertTrue(dart.call(CONNECTIVITY, "wifiName", null).notImplemented);
        assertTrue(dart.call("calvedex/no_such_channel", "check", null).notImplemented);
    }

    @Test
    public void widgetEditorOpensItsRouteAndFinishesWhileKeyguardLocked() throws Exception {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        // Only create() runs, so the route must already be set during creation, and the locked
        // keyguard is expected to leave the editor finishing.
        WidgetEditorActivity editor = Robolectric.buildActivity(WidgetEditorActivity.class).create().get();
        assertEquals("/desktop-widget", initialRoute(DartSide.of(editor)));
        assertTrue(editor.isFinishing());
    }
}
