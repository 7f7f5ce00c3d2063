/*
 * Drives the app's calendar home-screen widgets by turning system update broadcasts, its own tap
 * intents and time, boot and package events into writes to the "week-widget-v1" preferences and
 * repaint calls on the shared renderer. Per-widget state lives in keys ending in ":" plus the
 * widget id (mode, anchor, selected, week, range and prefetch keys), and onDeleted removes them.
 * updateWidgets keeps only ids installed for the concrete provider class, seeds a mode for new
 * widgets, and on periodic runs skips widgets whose range and rendered snapshot are unchanged
 * before scheduling refresh work. Subclasses inherit everything; the month variant is told apart
 * by its provider class name.
 */
package cn.calvedex.actionbox.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import cn.calvedex.actionbox.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import unnamed.ArrayUtils;
import unnamed.CollectionUtils;
import unnamed.DateMath;
import unnamed.ErrorResult;
import unnamed.ListUtils;
import unnamed.MapUtils;
import unnamed.ObjectUtils;
import unnamed.PrefetchClearTask;
import unnamed.RefreshScheduler;
import unnamed.RenderCache;
import unnamed.SharedResourceProvider;
import unnamed.StringKeys;
import unnamed.WeekWidgetRenderer;
import unnamed.WidgetRangeCache;

public class WeekWidgetProvider extends AppWidgetProvider {
    /**
     * A single renderer shared by every provider subclass; WidgetRangeWatchdog also calls it
     * directly.
     */
    public static final WeekWidgetRenderer renderer = new WeekWidgetRenderer();
    /**
     * Twelve colour ints stored as signed ARGB values, the same count as compactBarIds.
     */
    public static final int[] eventColors = {-7417145, -8142880, -7634200, -6567023, -4597144, -1998950, -4291868, -936354,
            -1279905, -943521, -861853, -6572568};
    /**
     * Twelve compact bar drawables, indexed 0 to 11.
     */
    public static final int[] compactBarIds = {R.drawable.widget_bar_compact_light_0, R.drawable.widget_bar_compact_light_1,
            R.drawable.widget_bar_compact_light_2, R.drawable.widget_bar_compact_light_3, R.drawable.widget_bar_compact_light_4,
            R.drawable.widget_bar_compact_light_5, R.drawable.widget_bar_compact_light_6, R.drawable.widget_bar_compact_light_7,
            R.drawable.widget_bar_compact_light_8, R.drawable.widget_bar_compact_light_9, R.drawable.widget_bar_compact_light_10,
            R.drawable.widget_bar_compact_light_11};

    /**
     * Platform-driven updates pass periodic=false, so each installed widget is rendered without
     * the cache check.
     */
    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidgets(context, appWidgetManager, appWidgetIds, false);
    }

    /**
     * Re-renders only the widget whose options changed, with no stale-id filtering and no refresh
     * scheduling.
     */
    @Override // android.appwidget.AppWidgetProvider
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        renderer.updateWidget(context, appWidgetManager, appWidgetId, false);
    }

    /**
     * periodic is true only on the alarm path in onReceive, and only then may an unchanged widget
     * be skipped.
     */
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, boolean periodic) {
        // Joins the requested ids for the log line, e.g. {5, 9} becomes "5,9".
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (int id : appWidgetIds) {
            if (++count > 1) {
                builder.append(",");
            }
            builder.append(String.valueOf(id));
        }
        WeekWidgetRenderer.logTiming(context, "provider_update ids=".concat(builder.toString()));
        // getClass() makes each subclass check ids bound to its own component, so an id belonging
        // to another widget variant counts as stale here.
        int[] installedIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        Set installed = CollectionUtils.toSet(installedIds);
        // The LinkedHashSet drops duplicates but keeps request order, e.g. [3, 7, 3] gives [3, 7].
        Collection requested = new LinkedHashSet<>(MapUtils.mapCapacity(appWidgetIds.length));
        for (int id : appWidgetIds) {
            requested.add(id);
        }
        Iterable distinctIds = CollectionUtils.copyOf(requested);
        ArrayList activeIds = new ArrayList<>();
        for (Object id : distinctIds) {
            if (installed.contains(((Number) id).intValue())) {
                activeIds.add(id);
            }
        }
        // Stale ids come from the raw array, so a repeated stale id is logged once per occurrence.
        ArrayList staleIds = new ArrayList<>();
        for (int id : appWidgetIds) {
            if (!installed.contains(id)) {
                staleIds.add(Integer.valueOf(id));
            }
        }
        for (Object id : staleIds) {
            WeekWidgetRenderer.logTiming(context, "provider_ignore_stale id=" + ((Number) id).intValue());
        }
        for (Object id : activeIds) {
            int widgetId = ((Number) id).intValue();
            SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE);
            // A mode is seeded only when none is stored, so a user's earlier toggle is never
            // overwritten.
            if (!prefs.contains("mode:" + widgetId)) {
                // Widgets with earlier state default to edit mode, new ones start in preview mode
                List legacyKeys = ListUtils.listOf(new String[]{StringKeys.key("anchor:", widgetId),
                        StringKeys.key("range:", widgetId), StringKeys.key("selected:", widgetId),
                        StringKeys.key("week:", widgetId)});
                boolean hasLegacyState = false;
                for (Object key : legacyKeys) {
                    if (prefs.contains((String) key)) {
                        hasLegacyState = true;
                        break;
                    }
                }
                // true (preview) is written only when none of the four older keys exists for this
                // id.
                prefs.edit().putBoolean(StringKeys.key("mode:", widgetId), !hasLegacyState).apply();
                // The hint toast is shown only for a new widget whose id is positive.
                if (!hasLegacyState && widgetId > 0) {
                    Toast.makeText(context, "预览模式：点日程查看，左上角可切换编辑", Toast.LENGTH_SHORT).show();
                }
            }
            if (periodic) {
                // Skip re-rendering when the cached range and render are still current
                RenderCache renderCache = RenderCache.entries;
                AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
                boolean unchanged;
                // If the widget info is gone, the widget is rendered rather than skipped.
                if (appWidgetInfo != null) {
                    String className = appWidgetInfo.provider.getClassName();
                    boolean isMonth = className.endsWith("MonthWidgetProvider");
                    SharedPreferences rangePrefs = context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE);
                    WidgetRangeCache rangeCache = WidgetRangeCache.INSTANCE;
                    // Loads the stored range payload and passes it to ensureRangeFresh before the
                    // checks below read it.
                    JSONObject range = WidgetRangeCache.selectPayloadDefault(context, widgetId, null, isMonth, 4);
                    rangeCache.ensureRangeFresh(context, widgetId, range, isMonth, false);
                    // A skip needs every condition to hold: the range covers the anchor, its
                    // "_revision" equals the global "rangeRevision", the calendar is available,
                    // the range is not dirty, and the state is neither "loading" nor "failed". A
                    // payload with no "_revision" reads as -1 and never matches the default 0.
                    if (WidgetRangeCache.coversRange(range, WidgetRangeCache.getAnchorDate(context, widgetId, isMonth), isMonth)
                            && range != null
                            && range.optInt("_revision", -1) == rangePrefs.getInt("rangeRevision", 0)
                            && !range.optBoolean("calendarUnavailable", false)
                            && !rangePrefs.getBoolean("rangeDirty:" + widgetId, false)
                            && !ArrayUtils.setOf(new String[]{"loading", "failed"})
                            .contains(rangePrefs.getString("rangeState:" + widgetId, ""))) {
                        // Even with a current range, the cached render entry must equal a fresh
                        // snapshot before rendering is skipped.
                        unchanged = ObjectUtils.areEqual(RenderCache.entries.get(RenderCache.key(context, widgetId)),
                                RenderCache.snapshot(context, appWidgetManager, widgetId));
                    } else {
                        unchanged = false;
                    }
                } else {
                    unchanged = false;
                }
                if (unchanged) {
                    WeekWidgetRenderer.logTiming(context, "periodic_render_skipped id=" + widgetId);
                    // continue skips only this widget's render; refresh scheduling below still
                    // runs because activeIds is non-empty.
                    continue;
                }
            }
            renderer.updateWidget(context, appWidgetManager, widgetId, false);
        }
        // When every requested id is stale or none was given, nothing is scheduled.
        if (activeIds.isEmpty()) {
            return;
        }
        WeekWidgetRenderer.scheduleRefreshJob(context, false);
        RefreshScheduler.submit(context, false, new SharedResourceProvider(7));
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onReceive(Context context, Intent intent) {
        // An update broadcast that carries the alarm-count extra comes from an AlarmManager alarm.
        // It is handled as periodic and returns before super.onReceive, so onUpdate's forced full
        // render does not run for it.
        if (ObjectUtils.areEqual(intent.getAction(), "android.appwidget.action.APPWIDGET_UPDATE") && intent.hasExtra("android.intent.extra.ALARM_COUNT")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] intArrayExtra = intent.getIntArrayExtra("appWidgetIds");
            if (intArrayExtra == null) {
                // A missing id array becomes empty, which only logs an empty id list.
                intArrayExtra = new int[0];
            }
            updateWidgets(context, appWidgetManager, intArrayExtra, true);
            return;
        }
        // super dispatches the standard widget broadcasts to onUpdate, onDeleted and the options
        // callback before the app's own actions are checked.
        super.onReceive(context, intent);
        if (ObjectUtils.areEqual(intent.getAction(), "cn.calvedex.actionbox.WIDGET_SELECT") || ObjectUtils.areEqual(intent.getAction(), "cn.calvedex.actionbox.WIDGET_NAVIGATE") || ObjectUtils.areEqual(intent.getAction(), "cn.calvedex.actionbox.WIDGET_MODE")) {
            // The default -1 yields no widget info, so the intent is dropped at the next check.
            int appWidgetId = intent.getIntExtra("appWidgetId", -1);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
            if (appWidgetInfo == null || !ObjectUtils.areEqual(appWidgetInfo.provider.getPackageName(), context.getPackageName())) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE);
            // An intent whose "scope" differs from the stored scope is ignored, and so is every
            // intent while "suspended" is set.
            if (!ObjectUtils.areEqual(intent.getStringExtra("scope"), prefs.getString("scope", "")) || prefs.getBoolean("suspended", false)) {
                return;
            }
            String action = intent.getAction();
            if (action != null) {
                // Keeps only the text after the last dot for the log, e.g.
                // "cn.calvedex.actionbox.WIDGET_MODE" becomes "WIDGET_MODE".
                int dotIndex = action.lastIndexOf('.', action.length() - 1);
                if (dotIndex != -1) {
                    action = action.substring(dotIndex + 1, action.length());
                }
            }
            WeekWidgetRenderer.logTiming(context, "action=" + action + " id=" + appWidgetId);
            if (ObjectUtils.areEqual(intent.getAction(), "cn.calvedex.actionbox.WIDGET_MODE")) {
                // A missing key reads as false (edit mode), so the first toggle switches the
                // widget to preview.
                boolean previewMode = context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE).getBoolean("mode:" + appWidgetId, false);
                prefs.edit().putBoolean("mode:" + appWidgetId, !previewMode).apply();
                // The toast text is chosen from the new value, !previewMode.
                String message = !previewMode ? "预览模式：点击日期或日程查看列表；＋仍可新建" : "编辑模式：点击日程直接修改";
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                renderer.updateWidget(context, appWidgetManager, appWidgetId, false);
                return;
            }
            // By this point the action is SELECT or NAVIGATE, so this branch handles SELECT.
            if (!ObjectUtils.areEqual(intent.getAction(), "cn.calvedex.actionbox.WIDGET_NAVIGATE")) {
                Object parsed;
                try {
                    // A missing or non-ISO "date" extra makes LocalDate.parse throw, so the tap is
                    // ignored.
                    parsed = LocalDate.parse(intent.getStringExtra("date"));
                } catch (Throwable e) {
                    parsed = new ErrorResult(e);
                }
                LocalDate selectedDate = (LocalDate) (parsed instanceof ErrorResult ? null : parsed);
                if (selectedDate == null) {
                    return;
                }
                WidgetRangeCache rangeCache = WidgetRangeCache.INSTANCE;
                LocalDate weekStart = WidgetRangeCache.getAnchorDate(context, appWidgetId, false);
                // Only days 0 to 6 counted from the week anchor are accepted. Any other date
                // returns without storing a selection.
                if (selectedDate.compareTo(weekStart) < 0 || selectedDate.compareTo(weekStart.plusDays(6L)) > 0) {
                    return;
                }
                context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE).edit().putString(StringKeys.key("selected:", appWidgetId), selectedDate.toString()).apply();
                // Selecting a day while the range state is "failed" requests the range again.
                if (ObjectUtils.areEqual(prefs.getString("rangeState:" + appWidgetId, ""), "failed")) {
                    rangeCache.requestRange(context, appWidgetId, true);
                }
                renderer.updateWidget(context, appWidgetManager, appWidgetId, false);
                rangeCache.retryIfLoading(context, appWidgetId);
                return;
            }
            String className = appWidgetInfo.provider.getClassName();
            boolean isMonth = className.endsWith("MonthWidgetProvider");
            LocalDate anchor = WidgetRangeCache.getAnchorDate(context, appWidgetId, isMonth);
            // The "week" extra is the step passed to shiftWeek; 0 when absent.
            int step = intent.getIntExtra("week", 0);
            Object shifted;
            try {
                LocalDate today = LocalDate.now();
                shifted = DateMath.shiftWeek(anchor, isMonth, step, today);
            } catch (Throwable e) {
                shifted = new ErrorResult(e);
            }
            // If shiftWeek throws, the navigation is dropped with no preference change.
            LocalDate newAnchor = (LocalDate) (shifted instanceof ErrorResult ? null : shifted);
            if (newAnchor == null) {
                return;
            }
            // Moving the anchor clears the selection and range state, so the next render does not
            // reuse state from the old anchor.
            prefs.edit().putString(StringKeys.key("anchor:", appWidgetId), newAnchor.toString()).remove("selected:" + appWidgetId).remove("rangeState:" + appWidgetId).apply();
            // Only step 2 forces an immediate range request.
            if (step == 2) {
                WidgetRangeCache.INSTANCE.requestRange(context, appWidgetId, true);
            }
            renderer.updateWidget(context, appWidgetManager, appWidgetId, false);
            WidgetRangeCache.INSTANCE.retryIfLoading(context, appWidgetId);
            // Only a month widget moved by exactly one step in either direction prefetches a
            // month.
            if (isMonth && ListUtils.listOf(new Integer[]{-1, 1}).contains(step)) {
                // Prefetch the adjacent month in the direction of navigation
                SharedPreferences prefetchPrefs = context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE);
                // Prefetches the first day of the month after the new anchor for step 1, or of the
                // month before it for step -1.
                LocalDate prefetchMonth = newAnchor.plusMonths(step).withDayOfMonth(1);
                String scope = prefetchPrefs.getString("scope", "");
                // Scope and epoch are read now and handed to the clear task, which runs 400 ms
                // later.
                int epoch = prefetchPrefs.getInt("epoch", 0);
                prefetchPrefs.edit().putString(StringKeys.key("prefetch:", appWidgetId), prefetchMonth.toString()).putString(StringKeys.key("prefetchOwner:", appWidgetId), newAnchor.toString()).apply();
                WidgetRangeCache.mainHandler.postDelayed(new PrefetchClearTask(prefetchPrefs, scope, epoch, appWidgetId, prefetchMonth, newAnchor, context), 400L);
            }
        } else if (ArrayUtils.setOf(new String[]{"android.intent.action.DATE_CHANGED", "android.intent.action.TIME_SET",
                "android.intent.action.TIMEZONE_CHANGED", "android.intent.action.BOOT_COMPLETED",
                "android.intent.action.MY_PACKAGE_REPLACED"}).contains(intent.getAction())) {
            // After a package update, each installed widget of the four provider classes that has
            // no mode key gets false (edit mode). updateWidgets then never sees it as new, so no
            // preview toast appears.
            if (ObjectUtils.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
                // Widgets that existed before the update keep edit mode
                SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                for (Class providerClass : (List<Class>) ListUtils.listOf(new Class[]{WeekWidgetProvider.class,
                        LightWeekWidgetProvider.class, FullWeekWidgetProvider.class, MonthWidgetProvider.class})) {
                    int[] providerIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, providerClass));
                    for (int id : providerIds) {
                        if (!prefs.contains("mode:" + id)) {
                            editor.putBoolean("mode:" + id, false);
                        }
                    }
                }
                // One apply covers the defaults for all four provider classes.
                editor.apply();
            }
            // After date, time, zone, boot or package update events, all widgets are repainted
            // (today's highlight) and the calendar refresh is rescheduled.
            WeekWidgetRenderer.repaintAll(context, false);
            WeekWidgetRenderer.scheduleRefreshJob(context, false);
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // Collects the selected, week, anchor and mode removals for every id and applies them once
        // at the end.
        SharedPreferences.Editor editorEdit = context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE).edit();
        for (int id : appWidgetIds) {
            // Each id's render configuration is removed with its own apply.
            context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE).edit().remove("renderConfiguration:" + id).apply();
        }
        for (int id : appWidgetIds) {
            // Drops the in-memory render entry so a reused key cannot match an old snapshot.
            RenderCache.entries.remove(RenderCache.key(context, id));
            SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", Context.MODE_PRIVATE);
            SharedPreferences.Editor rangeEditor = prefs.edit();
            ArrayList widgetKeys = new ArrayList<>();
            for (String key : prefs.getAll().keySet()) {
                // For id 4 this matches "rangeState:4" and "prefetchOwner:4" but not
                // "rangeState:14" or the global "rangeRevision".
                if (key.endsWith(":" + id) && (key.startsWith("range") || key.startsWith("prefetch"))) {
                    widgetKeys.add(key);
                }
            }
            for (Object key : widgetKeys) {
                rangeEditor.remove((String) key);
            }
            // commit writes the range and prefetch removals synchronously for each id before the
            // next id is handled.
            rangeEditor.commit();
            editorEdit.remove("selected:" + id).remove("week:" + id).remove("anchor:" + id).remove("mode:" + id);
        }
        editorEdit.apply();
    }
}
