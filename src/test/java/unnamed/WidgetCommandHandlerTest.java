/*
 * Plays Dart on the calvedex/widgets channel against a real MainActivity or WidgetEditorActivity,
 * using the FlutterJNI stub as the engine. A method call is encoded with the standard codec and
 * delivered through handlePlatformMessage under a fresh reply id. The answer is then read back
 * from jni.replies, where an empty reply means the method is not implemented. setUp binds
 * home-screen widget 7 to WeekWidgetProvider and turns the widget preferences on before any
 * activity starts. start must run before send, because jni is taken from the newest FlutterJNI
 * instance. The tests cover the begin/publish epochs, status, PNG previews, launch taps and editor
 * window sizing.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.calvedex.actionbox.MainActivity;
import cn.calvedex.actionbox.widgets.WeekWidgetProvider;
import cn.calvedex.actionbox.widgets.WidgetEditorActivity;
import cn.calvedex.actionbox.widgets.WidgetRangeJobsTest;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WidgetCommandHandlerTest {
    /**
     * A 64-character scope. Tests pass it to begin and later expect status to return it unchanged.
     */
    private static final String SCOPE = "ab".repeat(32);
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    /**
     * The same preferences file the handler writes, so tests can read the stored snapshot and
     * check that it was removed.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("week-widget-v1", 0);
    private FlutterJNI jni;
    private int replyId;

    @Before
    public void setUp() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, WeekWidgetProvider.class);
        // Binds widget id 7, the only widget these tests repaint and inspect.
        shadowOf(manager).addBoundWidget(7, info);
        // Tall enough for event titles.
        Bundle size = new Bundle();
        size.putInt("appWidgetMinWidth", 360);
        size.putInt("appWidgetMaxHeight", 640);
        manager.updateAppWidgetOptions(7, size);
        // commit rather than apply, so the values are already stored when the activity under test
        // starts.
        prefs.edit().putBoolean("enabled", true).putBoolean("mode:7", false).commit();
    }

    private <T extends Activity> T start(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        // The newest FlutterJNI instance, read only after setup, is the engine every later send
        // and reply uses.
        jni = FlutterJNI.latest();
        return started;
    }

    /** Dart calls a method on calvedex/widgets; the reply id, whose reply may come later. */
    private int send(String method, Object arguments) {
        ByteBuffer message = StandardMessageCodecs.DEFAULT.encodeMethodCall(new MethodCall(arguments, method));
        // flip sets the limit to the end of the written data and the position to 0, so the handler
        // reads the whole call from the start.
        message.flip();
        // Reply ids count up from 1 in each test, because JUnit makes a fresh instance per test.
        jni.handlePlatformMessage(WidgetCommandHandler.CHANNEL, message, ++replyId, 0);
        return replyId;
    }

    private Object reply(int id) {
        // The reply must already be recorded, so reply only suits methods that answer before
        // control returns, or after the test has idled whatever they wait on.
        assertTrue(jni.replies.containsKey(id));
        byte[] bytes = jni.replies.get(id);
        // A null entry is an empty reply, which is what the stub records when no one answers. For
        // an unknown method it is returned as "notImplemented". An error envelope makes
        // decodeEnvelope throw instead.
        return bytes == null ? "notImplemented" : StandardMessageCodecs.DEFAULT.decodeEnvelope(ByteBuffer.wrap(bytes));
    }

    private Object call(String method, Object arguments) {
        return reply(send(method, arguments));
    }

    /**
     * Alternating key/value arguments, with keys cast to String, for example args("kind", "card")
     * → {kind=card]. An odd count throws on the missing value.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static String payload(String title) throws Exception {
        // The Monday of the current week. On a Wednesday getValue() is 3, so two days are
        // subtracted.
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        JSONObject days = new JSONObject();
        for (int i = 0; i < 7; i++) {
            JSONArray events = new JSONArray();
            if (i == 0) {
                events.put(new JSONObject().put("title", title).put("time", "09:00–10:00").put("color", 1).put("section", 1).put("kind", "event").put("id", title).put("source", "local"));
            }
            // Seven days keyed by ISO date. Only Monday holds the one event, and its sectionCounts
            // put a 1 in index 1 to match the event's section 1.
            days.put(monday.plusDays(i).toString(), new JSONObject().put("count", events.length()).put("events", events).put("sectionCounts", new JSONArray(i == 0 ? "[0,1,0,0]" : "[0,0,0,0]")));
        }
        // The zone offset in minutes. A +08:00 zone gives 28800 / 60 = 480.
        return new JSONObject().put("scope", SCOPE).put("days", days).put("offsetMinutes", ZonedDateTime.now().getOffset().getTotalSeconds() / 60).toString();
    }

    @Test
    public void beginThenPublishStoresSnapshotAndRepaints() throws Exception {
        start(MainActivity.class, null);
        // begin answers an integer epoch, which each publish must carry.
        int epoch = (Integer) call("begin", args("scope", SCOPE));
        assertNull(call("publish", args("payload", payload("Dentist"), "epoch", epoch, "snapshotKey", "k1")));
        // The repaint is not done when publish replies, so the main looper is idled before the
        // snapshot and widget 7's views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dentist", new JSONObject(prefs.getString("snapshot", "")).getJSONObject("days").getJSONObject(
                LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1).toString()).getJSONArray("events").getJSONObject(0).getString("title"));
        assertTrue(WidgetRangeJobsTest.shows(shadowOf(manager).getViewFor(7), "Dentist"));
        // A publish prepared before the next begin carries an old epoch and is dropped.
        call("begin", args("scope", SCOPE));
        assertNull(call("publish", args("payload", payload("Standup"), "epoch", epoch)));
        assertTrue(prefs.getString("snapshot", "").contains("Dentist"));
        // A begin with a different scope must drop the stored snapshot altogether.
        call("begin", args("scope", "cd".repeat(32)));
        assertFalse(prefs.contains("snapshot"));
    }

    @Test
    public void statusAnswersItsMapAndUnknownMethodIsNotImplemented() {
        start(MainActivity.class, null);
        call("begin", args("scope", SCOPE));
        Map status = (Map) call("status", null);
        // The key set is compared exactly, so any added or removed status field fails the test.
        assertEquals(new HashSet<>(Arrays.asList("enabled", "skin", "scope", "calendarRevision", "calendarAllowed", "snapshotKey", "canPin")), status.keySet());
        assertEquals(Boolean.TRUE, status.get("enabled"));
        assertEquals("light", status.get("skin"));
        assertEquals(SCOPE, status.get("scope"));
        assertEquals(Boolean.FALSE, status.get("calendarAllowed"));
        assertEquals("notImplemented", call("noSuchMethod", null));
    }

    @Test
    public void previewAnswersPngAndBadStyleFails() throws Exception {
        start(MainActivity.class, null);
        int id = send("preview", args("style", "standard", "skin", "dark", "width", 320, "requestId", "r1"));
        // Advances the main looper clock 20 ms, so that work the preview request scheduled on it
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Waits until a no-op submitted to PreviewRenderer.executor has finished, so the render
        // queued before it has had its turn.
        PreviewRenderer.executor.submit(() -> { }).get();
        // Runs whatever reached the main looper after the render, so the reply is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        byte[] png = (byte[]) reply(id);
        // The first four bytes of the reply must be the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        try {
            // An unknown style must come back as an error envelope with code widget_failed. reply
            // throws that envelope, so the catch block ends the test.
            call("preview", args("style", "huge"));
        } catch (StandardMessageCodecs.ErrorEnvelope e) {
            assertEquals("widget_failed", e.code);
            return;
        }
        throw new AssertionError("a bad style must answer widget_failed");
    }

    @Test
    public void widgetTapBeforeTakeLaunchIsTheLaunchAndAfterItGoesToDart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        jni = FlutterJNI.latest();
        Intent tap = new Intent(app, MainActivity.class).setAction("cn.calvedex.actionbox.WIDGET_OPEN").putExtra("kind", "settings");
        // This tap arrives while Dart has not yet taken a launch, so it is held and handed out by
        // the next takeLaunch.
        controller.newIntent(new Intent(tap).putExtra("date", "2026-03-02"));
        assertEquals(args("kind", "settings", "date", "2026-03-02"), call("takeLaunch", null));

        // After takeLaunch, a new tap is pushed to Dart at once as a LAUNCH_METHOD call on the
        // same channel. Nothing is left to take, so the later takeLaunch answers null.
        controller.newIntent(new Intent(tap).putExtra("date", "2026-03-03"));
        // The last message Java sent to Dart is the one this tap produced.
        FlutterJNI.Message sent = jni.sent.get(jni.sent.size() - 1);
        assertEquals(WidgetCommandHandler.CHANNEL, sent.channel);
        MethodCall launch = StandardMessageCodecs.DEFAULT.decodeMethodCall(ByteBuffer.wrap(sent.bytes));
        assertEquals(WidgetCommandHandler.LAUNCH_METHOD, launch.method);
        assertEquals(args("kind", "settings", "date", "2026-03-03"), launch.arguments);
        assertNull(call("takeLaunch", null));
    }

    @Test
    public void takeLaunchInEditorAnswersItsIntentExtrasEachTime() {
        WidgetEditorActivity editor = start(WidgetEditorActivity.class, new Intent(app, WidgetEditorActivity.class).setAction("cn.calvedex.actionbox.WIDGET_OPEN")
                .putExtra("kind", "card").putExtra("date", "2026-03-02").putExtra("entityId", "e1").putExtra("scope", SCOPE)
                .putExtra("source", "local").putExtra("focusKind", "card"));
        Map<String, Object> expected = args("kind", "card", "date", "2026-03-02", "entityId", "e1", "scope", SCOPE, "source", "local", "focusKind", "card");
        // The editor does not use up its launch: two takeLaunch calls in a row both answer the
        // full set of intent extras.
        assertEquals(expected, call("takeLaunch", null));
        assertEquals(expected, call("takeLaunch", null));

        // The window keeps the size WidgetEditorActivity gives a "card" (88% of the width, 480 dp
        // high, capped at 68% of the screen) until resizeWindow changes its height.
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The width is also capped at 380 dp. The height's 68% cap is checked just below.
        int width = (int) Math.min(metrics.widthPixels * 0.88f, 380.0f * metrics.density);
        WindowManager.LayoutParams window = editor.getWindow().getAttributes();
        assertEquals(width, window.width);
        assertEquals((int) Math.min(metrics.heightPixels * 0.68f, 480.0f * metrics.density), window.height);
        call("resizeWindow", args("height", 200.0));
        // The height passed to resizeWindow is taken as dp and turned into pixels with the display
        // density. At density 2, 200 becomes 400 px.
        assertEquals((int) (200.0f * metrics.density), editor.getWindow().getAttributes().height);
    }
}
