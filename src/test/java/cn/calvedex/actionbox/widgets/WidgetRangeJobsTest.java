/*
 * Covers how widgets get range data from a Dart entrypoint. A range request marks state under the
 * widget's keys in week-widget-v1 and schedules job 8042. WidgetRangeJob then starts an engine at
 * RangeFinishTask.ENTRYPOINT, and the test plays Dart on calvedex/widget_range by calling request,
 * complete and finish in that order. Other tests cover the watchdog that expires stale loading
 * ranges, prefetch of the next month after navigation, and refresh job 8043 marking ranges dirty
 * when calendar rows change. setUp anchors widget 7 at this week's Monday and widget 9 at the
 * first of this month.
 */
package cn.calvedex.actionbox.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MethodCall;
import unnamed.RangeFinishTask;
import unnamed.RefreshScheduler;
import unnamed.StandardMessageCodecs;
import unnamed.WidgetRangeCache;
import unnamed.WidgetRangeLoader;

@RunWith(RobolectricTestRunner.class)
public class WidgetRangeJobsTest {
    private static final int WEEK = 7;
    private static final int MONTH = 9;
    /**
     * A 64-character scope; a payload is accepted only when its scope equals the stored one.
     */
    private static final String SCOPE = "ab".repeat(32);
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final SharedPreferences prefs = app.getSharedPreferences("week-widget-v1", 0);
    private final LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
    private final LocalDate month = LocalDate.now().withDayOfMonth(1);
    /**
     * Increases with every Dart call in a test, so reply(jni, replyId) reads the reply to the
     * latest call.
     */
    private int replyId;

    @Before
    public void setUp() {
        bind(WEEK, WeekWidgetProvider.class);
        bind(MONTH, MonthWidgetProvider.class);
        prefs.edit().putBoolean("enabled", true).putString("scope", SCOPE).putInt("epoch", 1)
                .putString("anchor:" + WEEK, monday.toString()).putString("anchor:" + MONTH, month.toString())
                .putBoolean("mode:" + WEEK, false).putBoolean("mode:" + MONTH, false).commit();
    }

    private void bind(int id, Class<?> provider) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        shadowOf(manager).addBoundWidget(id, info);
        // Tall enough for event titles.
        Bundle size = new Bundle();
        size.putInt("appWidgetMinWidth", 360);
        size.putInt("appWidgetMaxHeight", 640);
        manager.updateAppWidgetOptions(id, size);
    }

    /** A payload as the Dart side builds it: days from start, n days long, one event on the first. */
    private static String payload(String scope, LocalDate start, int n) throws Exception {
        JSONObject days = new JSONObject();
        for (int i = 0; i < n; i++) {
            days.put(start.plusDays(i).toString(), new JSONObject().put("count", 0).put("events", new JSONArray()).put("sectionCounts", new JSONArray("[0,0,0,0]")));
        }
        days.getJSONObject(start.toString()).put("count", 1).put("sectionCounts", new JSONArray("[0,1,0,0]")).getJSONArray("events")
                .put(new JSONObject().put("title", "Dentist").put("time", "09:00–10:00").put("color", 1).put("section", 1).put("kind", "event").put("id", "Dentist").put("source", "local"));
        // The payload carries no _revision; tests that store payloads directly add _revision 0,
        // and the stored result after a job run also has revision 0.
        return new JSONObject().put("scope", scope).put("days", days)
                .put("offsetMinutes", ZonedDateTime.now().getOffset().getTotalSeconds() / 60).toString();
    }

    /** Dart calls a method on calvedex/widget_range; answers the decoded reply, or "none" if none came yet. */
    private Object dart(FlutterJNI jni, String method, Object arguments) {
        // Encodes the call with the standard method codec; flip() sets the limit to the bytes
        // written and the position to 0, so the message is read from its start.
        ByteBuffer message = StandardMessageCodecs.DEFAULT.encodeMethodCall(new MethodCall(arguments, method));
        message.flip();
        int id = ++replyId;
        // Delivered as an inbound platform message with a fresh reply id; any reply lands in
        // jni.replies under that id.
        jni.handlePlatformMessage("calvedex/widget_range", message, id, 0);
        return reply(jni, id);
    }

    private static Object reply(FlutterJNI jni, int id) {
        // A missing key means the handler has not replied yet, which is different from a reply
        // whose value is null.
        return jni.replies.containsKey(id) ? StandardMessageCodecs.DEFAULT.decodeEnvelope(ByteBuffer.wrap(jni.replies.get(id))) : "none";
    }

    private Map runJob(String scope, int days) throws Exception {
        // 150 ms of main-looper time is given to the job before the entrypoint is checked.
        return runJob(scope, days, 150);
    }

    /**
     * Job 8042 from its start, with the test playing the Dart entrypoint once the main looper ran
     * for the given time; answers the request. A started job is no longer pending, as on a device.
     */
    private Map runJob(String scope, int days, long dartStartMillis) throws Exception {
        WidgetRangeJob job = Robolectric.buildService(WidgetRangeJob.class).create().get();
        // true is the JobService signal that work continues asynchronously after onStartJob
        // returns.
        assertTrue(job.onStartJob(null));
        // Removes the pending 8042, so later getPendingJob checks see only jobs scheduled after
        // this start.
        app.getSystemService(JobScheduler.class).cancel(8042);
        // Lets the job's posted engine start run; afterwards the newest JNI must have run exactly
        // the range entrypoint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(dartStartMillis));
        FlutterJNI jni = FlutterJNI.latest();
        assertEquals(Collections.singletonList(RangeFinishTask.ENTRYPOINT), jni.entrypoints);
        Map request = (Map) dart(jni, "request", null);
        LocalDate anchor = LocalDate.parse((String) request.get("anchor"));
        // A week payload starts at the anchor; a 49-day (seven-week) month payload starts 7 days
        // before the anchor.
        LocalDate start = days > 7 ? anchor.minusDays(7) : anchor;
        // complete is not answered at once, because storing the payload goes through
        // WidgetRangeLoader's executor.
        assertEquals("none", dart(jni, "complete", payload(scope, start, days)));
        // Waiting for an empty task on that executor and then idling the main looper lets the
        // stored payload be processed; only then does complete answer with a null value.
        WidgetRangeLoader.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, reply(jni, replyId));
        // finish must end the job, which the service shadow records as finished.
        dart(jni, "finish", null);
        assertTrue(shadowOf(job).getIsJobFinished());
        return request;
    }

    /** The month widget's tap that moves it on by one month. */
    private Intent nextMonthTap() {
        return new Intent("cn.calvedex.actionbox.WIDGET_NAVIGATE").setComponent(new ComponentName(app, MonthWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, MONTH).putExtra("scope", SCOPE).putExtra("week", 1);
    }

    /** Whether a drawn view, or one inside it, shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The job asks for widget 7 anchored at this Monday; storing Dart's payload sets the state to
     * ready and the revision to 0, and the redrawn widget shows Dentist.
     */
    @Test
    public void rangeJobStoresDartPayloadAndRepaints() throws Exception {
        WidgetRangeCache.INSTANCE.requestRange(app, WEEK, true);
        Map request = runJob(SCOPE, 7);
        assertEquals(WEEK, request.get("id"));
        assertEquals(monday.toString(), request.get("anchor"));
        assertEquals("ready", prefs.getString("rangeState:" + WEEK, ""));
        assertEquals(0, new JSONObject(prefs.getString("range:" + WEEK, "")).getInt("_revision"));
        assertTrue(shows(shadowOf(manager).getViewFor(WEEK), "Dentist"));
    }

    /**
     * A payload for a different scope is not stored: each such run counts one attempt and leaves
     * the state loading, and after the third attempt the state is failed.
     */
    @Test
    public void payloadForAnotherScopeCountsAsAttemptAndThirdFails() throws Exception {
        WidgetRangeCache.INSTANCE.requestRange(app, WEEK, true);
        runJob("cd".repeat(32), 7);
        assertEquals("loading", prefs.getString("rangeState:" + WEEK, ""));
        assertEquals(1, prefs.getInt("rangeAttempts:" + WEEK, 0));
        assertFalse(prefs.contains("range:" + WEEK));
        runJob("cd".repeat(32), 7);
        runJob("cd".repeat(32), 7);
        assertEquals("failed", prefs.getString("rangeState:" + WEEK, ""));
    }

    /**
     * Both ranges are 16 s old. The queued week range is past its 15 s limit, so it gets 1 attempt
     * and its token goes from 5 to 6; the running month range is within 20 s and is left alone.
     */
    @Test
    public void watchdogExpiresOnlyStaleRangesThenAsksForTheJob() {
        long now = System.currentTimeMillis();
        // Queued ranges time out after 15 s, running ones after 20 s.
        prefs.edit().putString("rangeState:" + WEEK, "loading").putString("rangeStage:" + WEEK, "queued")
                .putLong("rangeAt:" + WEEK, now - 16000).putInt("rangeToken:" + WEEK, 5)
                .putString("rangeState:" + MONTH, "loading").putString("rangeStage:" + MONTH, "running")
                .putLong("rangeAt:" + MONTH, now - 16000).putInt("rangeToken:" + MONTH, 5).commit();
        // false means the watchdog's work is done by the time onStartJob returns.
        assertFalse(Robolectric.buildService(WidgetRangeWatchdog.class).create().get().onStartJob(null));
        assertEquals(1, prefs.getInt("rangeAttempts:" + WEEK, 0));
        assertEquals(6, prefs.getInt("rangeToken:" + WEEK, 0));
        assertEquals(0, prefs.getInt("rangeAttempts:" + MONTH, 0));
        assertEquals(5, prefs.getInt("rangeToken:" + MONTH, 0));
        // Within 200 ms of the expiry, job 8042 is scheduled to load the expired range again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(8042));
    }

    @Test
    public void monthNavigationPrefetchesTheNextMonth() throws Exception {
        // The week widget and the month navigated to have their data, so only the month after it
        // is missing.
        LocalDate next = month.plusMonths(1);
        // Month data is stored under monthData: plus the month's first day, in the same 49-day
        // form that starts 7 days earlier.
        prefs.edit().putString("monthData:" + next, new JSONObject(payload(SCOPE, next.minusDays(7), 49)).put("_revision", 0).toString())
                .putString("range:" + WEEK, new JSONObject(payload(SCOPE, monday, 7)).put("_revision", 0).toString()).commit();
        app.sendBroadcast(nextMonthTap());
        // After 400 ms, the prefetch task has scheduled job 8042 for the month after the one
        // navigated to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(next.toString(), prefs.getString("anchor:" + MONTH, ""));
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(8042));
        Map request = runJob(SCOPE, 49);
        assertEquals(Boolean.TRUE, request.get("prefetch"));
        assertEquals(next.plusMonths(1).toString(), request.get("anchor"));
        // The stored prefetch makes that further month count as cached.
        assertTrue(WidgetRangeCache.isMonthCached(app, next.plusMonths(1)));
    }

    @Test
    public void prefetchAskedForDuringARunIsServedByTheNextRun() throws Exception {
        LocalDate next = month.plusMonths(1);
        prefs.edit().putString("range:" + WEEK, new JSONObject(payload(SCOPE, monday, 7)).put("_revision", 0).toString()).commit();
        app.sendBroadcast(nextMonthTap());
        // The 400 ms prefetch task fires while the run for the month navigated to waits for Dart.
        assertEquals(next.toString(), runJob(SCOPE, 49, 400).get("anchor"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(8042));
        assertEquals(Boolean.TRUE, runJob(SCOPE, 49).get("prefetch"));
        assertTrue(prefs.contains("monthData:" + next.plusMonths(1)));
        app.sendBroadcast(nextMonthTap());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(next.plusMonths(1).toString(), prefs.getString("anchor:" + MONTH, ""));
        assertFalse("loading".equals(prefs.getString("rangeState:" + MONTH, "")));
    }

    @Test
    public void calendarJobMarksRangeWithChangedEventsDirty() throws Exception {
        // With only Dentist on Monday the week range stays clean; adding Standup on the same day
        // makes the next refresh mark it dirty.
        Robolectric.setupContentProvider(FakeCalendar.class, "com.android.calendar");
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR");
        prefs.edit().putBoolean("deviceCalendarEnabled", true).commit();
        FakeCalendar.rows.add(new Object[]{1, monday.toString(), "Dentist"});
        refreshJob();
        assertFalse(prefs.getBoolean("rangeDirty:" + WEEK, false));
        FakeCalendar.rows.add(new Object[]{2, monday.toString(), "Standup"});
        refreshJob();
        assertTrue(prefs.getBoolean("rangeDirty:" + WEEK, false));
    }

    /**
     * Same pattern as runJob: start the job, wait for an empty task on RefreshScheduler's
     * executor, then expect the job finished.
     */
    private void refreshJob() throws Exception {
        WidgetCalendarRefreshJob job = Robolectric.buildService(WidgetCalendarRefreshJob.class).create().get();
        assertTrue(job.onStartJob(null));
        RefreshScheduler.executor.submit(() -> { }).get();
        assertTrue(shadowOf(job).getIsJobFinished());
        // Scheduled again, to see the next change.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(8043));
    }

    /** The device calendar's instances, whatever span is asked for. */
    public static class FakeCalendar extends ContentProvider {
        /**
         * Static and only appended to; each entry is {id, date string, title}.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query returns all rows, laid out as {id, date, date, title, 0, 1} against
            // whatever projection is asked for, so the projection needs exactly six columns or
            // MatrixCursor rejects the row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(new Object[]{row[0], row[1], row[1], row[2], 0, 1});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
