/*
 * Drives the week and month widget providers through real broadcasts, then inspects the views held
 * by the AppWidgetManager shadow and the keys written to the week-widget-v1 preferences. setUp
 * binds widget id 7 to the week provider and id 9 to the month provider. It stores one range
 * payload for both, with two events, so updates can render without waiting for other data. Every
 * helper that broadcasts or taps then idles the main looper, so asserts see the work the providers
 * posted. Per-widget keys are a prefix such as mode:, anchor:, selected:, range: or
 * renderConfiguration: followed by the widget id.
 */
package cn.calvedex.actionbox.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvedex.actionbox.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Native graphics, so that text is measured as on a device and events fit their cells.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeekWidgetProviderTest {
    /**
     * Widget ids; a key such as mode:7 belongs to the week widget and mode:9 to the month widget.
     */
    private static final int WEEK = 7;
    private static final int MONTH = 9;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final SharedPreferences prefs = app.getSharedPreferences("week-widget-v1", 0);
    /**
     * Monday of the current week: getValue runs from 1 for Monday to 7 for Sunday, so on a
     * Thursday 3 days are subtracted.
     */
    private final LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);

    @Before
    public void setUp() throws Exception {
        bind(WEEK, WeekWidgetProvider.class);
        bind(MONTH, MonthWidgetProvider.class);
        // Two events this week, on Monday morning and Wednesday afternoon; the days cover every
        // week and month grid the tests move to.
        JSONObject days = new JSONObject();
        // Day keys run from 70 days before Monday up to, but not including, 100 days after it,
        // each empty with four zero section counts.
        for (LocalDate d = monday.minusDays(70); d.isBefore(monday.plusDays(100)); d = d.plusDays(1)) {
            days.put(d.toString(), new JSONObject().put("count", 0).put("events", new JSONArray()).put("sectionCounts", new JSONArray("[0,0,0,0]")));
        }
        addEvent(days, monday, "Dentist", 1);
        addEvent(days, monday.plusDays(2), "Standup", 2);
        // offsetMinutes is the current zone offset in minutes, for example 480 at UTC+8; scope s1
        // matches the scope stored below.
        JSONObject payload = new JSONObject().put("scope", "s1").put("_revision", 0).put("days", days)
                .put("offsetMinutes", ZonedDateTime.now().getOffset().getTotalSeconds() / 60);
        // mode false is the edit mode that the package-replace test expects; commit() writes
        // synchronously, so the first broadcast already reads these values.
        prefs.edit().putBoolean("enabled", true).putString("scope", "s1").putBoolean("mode:" + WEEK, false)
                .putBoolean("mode:" + MONTH, false).putString("range:" + WEEK, payload.toString())
                .putString("range:" + MONTH, payload.toString()).commit();
    }

    /**
     * Registers the id as a bound widget of the given provider, so updates for it render into a
     * view that getViewFor returns.
     */
    private void bind(int id, Class<?> provider) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        shadowOf(manager).addBoundWidget(id, info);
    }

    /**
     * The event id equals its title; the day's count is set to 1, not incremented, and the
     * section's count at the given index becomes 1.
     */
    private static void addEvent(JSONObject days, LocalDate date, String title, int section) throws Exception {
        JSONObject day = days.getJSONObject(date.toString());
        day.getJSONArray("events").put(new JSONObject().put("title", title).put("time", "09:00–10:00")
                .put("color", section).put("section", section).put("kind", "event").put("id", title).put("source", "local"));
        day.put("count", 1).getJSONArray("sectionCounts").put(section, 1);
    }

    /**
     * sendBroadcast only queues delivery; idling runs the receiver and anything it posts without
     * delay.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void update(int id, Class<?> provider) {
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
    }

    /**
     * Clicking a view fires the pending intent the provider set on it; findViewById returns the
     * first match in tree order, which for event bars is Monday's Dentist according to the editor
     * test.
     */
    private void tap(int id, int viewId) {
        shadowOf(manager).getViewFor(id).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk; only a TextView's own visibility is checked, so texts inside a hidden
     * group are still collected.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Both events are drawn, and the day row has one child for each weekday.
     */
    @Test
    public void updateRendersTheWeeksEvents() {
        update(WEEK, WeekWidgetProvider.class);
        List<String> shown = texts(shadowOf(manager).getViewFor(WEEK), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Dentist"));
        assertTrue(shown.toString(), shown.contains("Standup"));
        assertEquals(7, ((ViewGroup) shadowOf(manager).getViewFor(WEEK).findViewById(R.id.widget_week_row)).getChildCount());
    }

    /**
     * The editor intent names the event by kind, Monday's date and the id addEvent gave it, which
     * is its title.
     */
    @Test
    public void eventTapOpensTheEditor() {
        update(WEEK, WeekWidgetProvider.class);
        tap(WEEK, R.id.widget_event_bar);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, WidgetEditorActivity.class), open.getComponent());
        assertEquals("cn.calvedex.actionbox.WIDGET_OPEN", open.getAction());
        assertEquals("event", open.getStringExtra("kind"));
        assertEquals(monday.toString(), open.getStringExtra("date"));
        assertEquals("Dentist", open.getStringExtra("entityId"));
    }

    /**
     * mode:7 starts false, so one tap stores true; the redraw shows the new mode through the mode
     * button's content description.
     */
    @Test
    public void modeTapFlipsTheModeAndRedraws() {
        update(WEEK, WeekWidgetProvider.class);
        tap(WEEK, R.id.widget_mode);
        assertTrue(prefs.getBoolean("mode:" + WEEK, false));
        assertEquals("预览模式，点击切换为编辑", shadowOf(manager).getViewFor(WEEK).findViewById(R.id.widget_mode).getContentDescription());
    }

    /**
     * Next moves the anchor to the following Monday, and a tap on the header returns it to this
     * Monday. On the month widget, the previous control moves the anchor to the first of the
     * previous month, for example from any day in March to February 1.
     */
    @Test
    public void navigateTapsMoveTheAnchor() {
        update(WEEK, WeekWidgetProvider.class);
        tap(WEEK, R.id.widget_next_week);
        assertEquals(monday.plusDays(7).toString(), prefs.getString("anchor:" + WEEK, null));
        tap(WEEK, R.id.widget_header_text);
        assertEquals(monday.toString(), prefs.getString("anchor:" + WEEK, null));

        update(MONTH, MonthWidgetProvider.class);
        tap(MONTH, R.id.widget_prev_week);
        assertEquals(LocalDate.now().withDayOfMonth(1).minusMonths(1).toString(), prefs.getString("anchor:" + MONTH, null));
    }

    /**
     * A select is stored only for a date inside the shown week and the stored scope: Monday plus 7
     * falls outside, scope other does not match, and Sunday (Monday plus 6) with scope s1 is
     * stored.
     */
    @Test
    public void selectTapOutsideTheShownWeekChangesNothing() {
        update(WEEK, WeekWidgetProvider.class);
        Intent select = new Intent("cn.calvedex.actionbox.WIDGET_SELECT").setClass(app, WeekWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WEEK).putExtra("scope", "s1");
        send(new Intent(select).putExtra("date", monday.plusDays(7).toString()));
        assertNull(prefs.getString("selected:" + WEEK, null));
        send(new Intent(select).putExtra("date", monday.plusDays(6).toString()).putExtra("scope", "other"));
        assertNull(prefs.getString("selected:" + WEEK, null));
        send(new Intent(select).putExtra("date", monday.plusDays(6).toString()));
        assertEquals(monday.plusDays(6).toString(), prefs.getString("selected:" + WEEK, null));
    }

    /**
     * An update carrying ALARM_COUNT is the periodic kind. With the render configuration key
     * removed and nothing else changed, it does not redraw, so the key stays absent; once the
     * selected day changes, the next periodic update redraws and writes the key again.
     */
    @Test
    public void periodicUpdateSkipsAnUnchangedWidget() {
        update(WEEK, WeekWidgetProvider.class);
        Intent periodic = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WeekWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{WEEK}).putExtra("android.intent.extra.ALARM_COUNT", 1);
        prefs.edit().remove("renderConfiguration:" + WEEK).commit();
        send(periodic);
        assertFalse(prefs.contains("renderConfiguration:" + WEEK));
        prefs.edit().putString("selected:" + WEEK, monday.plusDays(1).toString()).commit();
        send(periodic);
        assertTrue(prefs.contains("renderConfiguration:" + WEEK));
    }

    /**
     * Raising the font scale to 1.3 redraws only after a 100 ms delay: at 99 ms the stored render
     * configuration does not yet start with 1.3|, and at 100 ms it does.
     */
    @Test
    public void configurationChangeRedrawsAfter100Ms() {
        update(WEEK, WeekWidgetProvider.class);
        RuntimeEnvironment.setFontScale(1.3f);
        app.onConfigurationChanged(app.getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertFalse(prefs.getString("renderConfiguration:" + WEEK, "").startsWith("1.3|"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(prefs.getString("renderConfiguration:" + WEEK, "").startsWith("1.3|"));
    }

    /**
     * The month grid has 7 weekday headers and 5 or 6 week rows of 7 cells, depending on where the
     * month starts; the month's last day number, for example 31 in January, is among the texts.
     */
    @Test
    public void monthWidgetDrawsItsGrid() {
        update(MONTH, MonthWidgetProvider.class);
        View view = shadowOf(manager).getViewFor(MONTH);
        assertEquals(7, ((ViewGroup) view.findViewById(R.id.widget_week_row)).getChildCount());
        ViewGroup grid = view.findViewById(R.id.widget_event_bars);
        int weeks = grid.getChildCount();
        assertTrue(weeks == 5 || weeks == 6);
        assertEquals(7, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        List<String> shown = texts(view, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Dentist"));
        assertTrue(shown.toString(), shown.contains(String.valueOf(LocalDate.now().lengthOfMonth())));
    }

    /**
     * After a package replace, the month widget, which has no mode key, gets one set to false;
     * with calendar permission granted, job 8043 is scheduled.
     */
    @Test
    public void packageReplacedKeepsOldWidgetsInEditModeAndSchedulesTheCalendarJob() {
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR");
        prefs.edit().remove("mode:" + MONTH).commit();
        send(new Intent("android.intent.action.MY_PACKAGE_REPLACED").setPackage(app.getPackageName()));
        assertTrue(prefs.contains("mode:" + MONTH));
        assertFalse(prefs.getBoolean("mode:" + MONTH, true));
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(8043));
    }

    /**
     * Deletion removes only keys that end in this widget's id. "range:1" + 7 forms range:17, which
     * is not range:7, so it survives, as do the month widget's keys.
     */
    @Test
    public void deletingRemovesTheWidgetsKeys() {
        update(WEEK, WeekWidgetProvider.class);
        prefs.edit().putString("selected:" + WEEK, monday.toString()).putString("range:1" + WEEK, "{}").commit();
        assertTrue(prefs.contains("renderConfiguration:" + WEEK));
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, WeekWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WEEK));
        for (String key : new String[]{"mode:", "anchor:", "selected:", "range:", "renderConfiguration:"}) {
            assertFalse(key, prefs.contains(key + WEEK));
        }
        assertTrue(prefs.contains("range:1" + WEEK));
        assertTrue(prefs.contains("mode:" + MONTH));
    }
}
