/*
 * Builds the RemoteViews for the home-screen calendar widgets: a seven-day board for the standard
 * and full scopes, a compact day summary for the light scope, and a hand-off to
 * MonthWidgetRenderer for month widgets. repaintAll and updateWidget pick each placed widget's
 * scope and size, then call buildWidgetViews. That method reads the per-widget keys in the
 * "week-widget-v1" preferences and a cached JSON payload whose "days" object is keyed by ISO date
 * strings, then lays out the header, the day strip and the event area, using buildEventView for
 * each event. Every tap target is a PendingIntent from createOpenIntent, createNavigateIntent or
 * bindModeToggle, and each gets its own data URI so they are not merged. scheduleRefreshJob keeps
 * a calendar content-trigger job registered only while some widget is placed and display is
 * enabled and not suspended.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.util.Log;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.calvedex.actionbox.MainActivity;
import cn.calvedex.actionbox.R;
import cn.calvedex.actionbox.widgets.FullWeekWidgetProvider;
import cn.calvedex.actionbox.widgets.LightWeekWidgetProvider;
import cn.calvedex.actionbox.widgets.MonthWidgetProvider;
import cn.calvedex.actionbox.widgets.WeekWidgetProvider;
import cn.calvedex.actionbox.widgets.WidgetCalendarRefreshJob;
import cn.calvedex.actionbox.widgets.WidgetEditorActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state; the instance shared through WeekWidgetProvider.renderer is passed along for
 * updateWidget, and the renderer parameters of the static builders take that instance.
 */
public final class WeekWidgetRenderer {
    public WeekWidgetRenderer() {
    }

    /**
     * Sets the icon and spoken label of the mode button from the per-widget "mode:<id>" flag,
     * which is treated as preview mode when true. The icon offers the opposite mode: in preview
     * mode it shows the edit drawable, and the label says that tapping switches to edit.
     */
    public static void bindModeToggle(Context context, int widgetId, String scope, RemoteViews v, boolean preview) {
        // Passing preview=true forces the preview look whatever is stored, so a preview rendering
        // always shows the same button.
        boolean previewMode = preview || context.getSharedPreferences("week-widget-v1", 0).getBoolean("mode:" + widgetId, false);
        v.setImageViewResource(R.id.widget_mode, previewMode ? R.drawable.widget_edit : R.drawable.widget_preview);
        v.setContentDescription(R.id.widget_mode, previewMode ? "预览模式，点击切换为编辑" : "编辑模式，点击切换为预览");
        // A preview rendering gets no broadcast, so tapping it cannot change the stored mode of
        // any real widget.
        if (preview) return;
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
        // If the widget's provider cannot be looked up, for example because the id is no longer
        // bound, the broadcast goes to WeekWidgetProvider instead of being dropped.
        ComponentName provider = info != null && info.provider != null ? info.provider : new ComponentName(context, WeekWidgetProvider.class);
        // The data URI holds the widget id and scope. PendingIntents that share request code 0 are
        // told apart by their intent data, so without it FLAG_UPDATE_CURRENT would make every
        // widget's mode button share one intent and its extras.
        Intent modeIntent = new Intent("cn.calvedex.actionbox.WIDGET_MODE").setComponent(provider)
                .setData(Uri.parse("ysc-widget://mode/" + widgetId + "/" + scope))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra("scope", scope);
        v.setOnClickPendingIntent(R.id.widget_mode, PendingIntent.getBroadcast(context, 0, modeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    // Set bits of mask replace timeLines (0x80), allWrap (0x100), textWidth (0x200), section (0x400),
    // the single-line default (0x800) and tm (0x1000) with their defaults.
    public static RemoteViews buildEventView(WeekWidgetRenderer renderer, Context context, int widgetId, String scope, String date, JSONObject event, boolean compact, boolean preview, boolean timeLines, boolean allWrap, Integer textWidth, Integer section, RenderTimer tm, int mask) {
        // Bit 0x80 forces splitTime off. Otherwise the caller's timeLines decides whether a
        // compact time range is broken onto two lines.
        boolean splitTime = (mask & 0x80) != 0 ? false : timeLines;
        if ((mask & 0x100) != 0) {
            allWrap = false;
        }
        Integer textWidth2 = (mask & 0x200) != 0 ? null : textWidth;
        Integer section2 = (mask & 0x400) != 0 ? null : section;
        // The single-line layout is the default and is used unless bit 0x800 is set. Callers that
        // want the wrapping or compact layouts must set it; 6144 (0x1000|0x800) and 8064 both do.
        boolean singleLine = (mask & 0x800) == 0;
        RenderTimer timer = (mask & 0x1000) == 0 ? tm : null;
        // Layout precedence is single-line, then allWrap (title only), then compact, then the full
        // item. The title-only layout therefore wins over compact whenever both flags are on.
        RemoteViews v = WidgetTheme.buildThemedViews(context, singleLine ? R.layout.widget_event_item_line : allWrap ? R.layout.widget_event_item_title : compact ? R.layout.widget_event_item_compact : R.layout.widget_event_item);
        int[] colors = WeekWidgetProvider.eventColors;
        // floorMod keeps the palette index in 0..11 for any stored color, including negative ones.
        // For example, -1 becomes 11 and 13 becomes 1.
        int colorIndex = Math.floorMod(event.optInt("color"), 12);
        String title2;
        if (singleLine) {
            // Any run of carriage returns and line feeds becomes one space, so a multi-line title
            // still reads as one line in the single-line layout.
            title2 = Pattern.compile("[\\r\\n]+").matcher(event.optString("title")).replaceAll(" ");
        } else {
            title2 = event.optString("title");
        }
        v.setTextViewText(R.id.widget_event_title, title2);
        // Board cells always pass a section, so section2 being non-null marks a board cell, which
        // uses 10sp text instead of the layout default.
        if (section2 != null) {
            v.setTextViewTextSize(R.id.widget_event_title, TypedValue.COMPLEX_UNIT_SP, 10.0f);
        }
        String time = event.optString("time");
        // In the title-only variant the time view is hidden and the title may use two lines. The
        // time text set below is still filled in but is not shown.
        if (allWrap) {
            v.setInt(R.id.widget_event_title, "setMaxLines", 2);
            v.setInt(R.id.widget_event_time, "setMaxLines", 1);
            v.setViewVisibility(R.id.widget_event_time, View.GONE);
        }
        if (compact && !singleLine) {
            v.setInt(R.id.widget_event_title, "setMaxLines", 2);
        }
        if (singleLine) {
            v.setInt(R.id.widget_event_title, "setMaxLines", 1);
        }
        if (allWrap && textWidth2 != null) {
            // Reserves the full height of up to two wrapped title lines, measured at the same 10
            // or 11 sp text size, so short and long titles in a row take the same space. The dp
            // result is turned into pixels with the display density and rounded up.
            v.setInt(R.id.widget_event_title, "setMinHeight", (int) (float) Math.ceil(WidgetLayout.measureTextHeight(context, event.optString("title"), textWidth2, section2 != null ? 10.0f : 11.0f, 2) * context.getResources().getDisplayMetrics().density));
        }
        String timeText;
        // Compact rows show only the start time: the part before the en dash, so a "start–end"
        // string keeps just "start". With split lines, the dash becomes a line break and the end
        // time goes on a second line.
        if (compact && !splitTime) {
            timeText = StringUtils.substringBefore(time, '–');
        } else if (compact) {
            timeText = StringReplacer.replace(time, "–", "\n");
        } else {
            timeText = time;
        }
        v.setTextViewText(R.id.widget_event_time, timeText);
        // The time is dropped in compact rows for all-day events ("全天"), and for single-line-time
        // rows whose title is longer than three characters, where there is no room for both.
        if (compact && (AppUtils.equalsNullSafe(time, "全天") || !allWrap && !splitTime && event.optString("title").length() > 3)) {
            v.setViewVisibility(R.id.widget_event_time, View.GONE);
        }
        int background;
        // The bar background depends on the layout and the dark skin. Single-line rows and
        // full-size items index a 12-entry table by colorIndex; compact and title-only items use
        // compactBarIds, which is swapped for todayCellIds in the dark skin.
        if (singleLine) {
            background = (WidgetTheme.isDarkSkin(context) ? WidgetTheme.monthCellIds : WidgetTheme.eventCellIds)[Math.floorMod(colorIndex, 12)];
        } else if (!compact && !allWrap) {
            background = (WidgetTheme.isDarkSkin(context) ? WidgetTheme.weekCellIds : WidgetTheme.weekCellIdsLarge)[Math.floorMod(colorIndex, 12)];
        } else {
            background = WeekWidgetProvider.compactBarIds[colorIndex];
            if (WidgetTheme.isDarkSkin(context)) {
                int[] darkCells = WidgetTheme.todayCellIds;
                // The dark-skin table is indexed modulo its own length, so it may hold fewer than
                // 12 entries without going out of range.
                background = darkCells[Math.floorMod(colorIndex, darkCells.length)];
            }
        }
        v.setInt(R.id.widget_event_bar, "setBackgroundResource", background);
        v.setInt(R.id.widget_event_dot, "setBackgroundColor", colors[colorIndex]);
        // The spoken label joins the raw title and the raw time string, not the shortened time
        // shown on screen.
        v.setContentDescription(R.id.widget_event_bar, event.optString("title") + " " + event.optString("time"));
        // Preview renderings return before any click handler is attached, so nothing in a preview
        // can open the editor.
        if (preview) {
            return v;
        }
        // When a RenderTimer is supplied, only the time spent building the PendingIntent is
        // recorded. Layout and text setup are not included.
        long spanStart = timer != null ? SystemClock.elapsedRealtimeNanos() : 0L;
        v.setOnClickPendingIntent(R.id.widget_event_bar, createOpenIntent(context, widgetId, scope, event.optString("kind"), date, event.optString("id"), event.optString("source"), section2));
        if (timer != null) {
            timer.record(SystemClock.elapsedRealtimeNanos() - spanStart);
        }
        return v;
    }

    /**
     * Turns a tap on a widget item into an activity PendingIntent. kind must be non-null because
     * it is compared with equals first. "device" items always open as "preview", and "add" and
     * "settings" keep their kind. Any other kind becomes "preview" while the widget's "mode:<id>"
     * flag is on. The original kind always travels as "focusKind".
     */
    public static PendingIntent createOpenIntent(Context context, int widgetId, String scope, String kind, String route, String entityId, String source, Integer section) {
        String itemKind;
        if (kind.equals("device")) {
            itemKind = "preview";
        } else if (ArrayLists.of(new String[]{"add", "settings"}).contains(kind)) {
            itemKind = kind;
        } else {
            itemKind = context.getSharedPreferences("week-widget-v1", 0).getBoolean("mode:" + widgetId, false) ? "preview" : kind;
        }
        // Only the "settings" kind opens MainActivity; every other kind, including "add" and
        // "board", goes to WidgetEditorActivity.
        Intent launchIntent = new Intent(context, kind.equals("settings") ? MainActivity.class : WidgetEditorActivity.class);
        launchIntent.setAction("cn.calvedex.actionbox.WIDGET_OPEN");
        // Every argument becomes a path segment (widget id, scope, resolved kind, raw kind, date,
        // entity id, source), with the section as a query parameter. Items that differ in any of
        // these get distinct intent data, so their PendingIntents stay separate under request code
        // 0.
        Uri.Builder appendPath = new Uri.Builder().scheme("ysc-widget").authority("open")
                .appendPath(String.valueOf(widgetId))
                .appendPath(scope)
                .appendPath(itemKind)
                .appendPath(kind)
                .appendPath(route)
                .appendPath(entityId)
                .appendPath(source);
        String valueOf = section != null ? String.valueOf(section.intValue()) : null;
        // A missing section is written as an empty "section" query value rather than being left
        // out, so the URI shape is the same for every item.
        launchIntent.setData(appendPath.appendQueryParameter("section", valueOf == null ? "" : valueOf).build())
                .putExtra("kind", itemKind).putExtra("date", route).putExtra("entityId", entityId)
                .putExtra("scope", scope).putExtra("source", source).putExtra("focusKind", kind);
        // The section is copied into "previewSection" only for preview opens that came from a
        // board cell, the only callers that pass a section.
        if (itemKind.equals("preview") && section != null) {
            launchIntent.putExtra("previewSection", String.valueOf(section.intValue()));
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // Set bits of mask replace entityId (0x20) and source (0x40) with "".
    public static PendingIntent createOpenIntentWithDefaults(Context context, int widgetId, String scope, String kind, String route, String entityId, String source, int mask) {
        // Callers pass 224 (0x20|0x40|0x80) to blank both entityId and source, or 192 (0x40|0x80)
        // to keep entityId, used for the section index, while blanking source. The 0x80 bit has no
        // effect here.
        return createOpenIntent(context, widgetId, scope, kind, route, (mask & 0x20) != 0 ? "" : entityId, (mask & 0x40) != 0 ? "" : source, null);
    }

    /**
     * Builds the broadcast for week navigation. The buttons pass -1 and 1, the header passes 0
     * (described as returning to this week), and the message rows pass 2. The receiving provider
     * reads the value from the "week" extra.
     */
    public static PendingIntent createNavigateIntent(Context context, int widgetId, String scope, int direction) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
        ComponentName provider = info != null && info.provider != null ? info.provider : new ComponentName(context, WeekWidgetProvider.class);
        Intent navigateIntent = new Intent("cn.calvedex.actionbox.WIDGET_NAVIGATE").setComponent(provider);
        // The direction is part of the data URI, so the previous, next, header and message intents
        // of one widget do not replace one another.
        navigateIntent.setData(Uri.parse("ysc-widget://week/" + widgetId + "/" + scope + "/" + direction));
        navigateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra("scope", scope).putExtra("week", direction);
        return PendingIntent.getBroadcast(context, 0, navigateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Same preference file that every method here reads directly by name.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("week-widget-v1", 0);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    // Set bits of mask replace payload (0x20), defaults (0x40) and force (0x80) with their defaults.
    public static RemoteViews buildWidgetViews(WeekWidgetRenderer renderer, Context context, int widgetId, String scope, int minWidth, int minHeight, JSONObject payload, JSONObject defaults, boolean force, int mask) {
        try {
            // Bit 0x20 drops the payload, which turns the call into a normal cached rendering.
            // updateWidget always sets it and passes the payload choice through defaults instead.
            JSONObject payload2 = (mask & 0x20) != 0 ? null : payload;
            JSONObject defaults2 = (mask & 0x40) != 0 ? null : defaults;
            boolean refresh = (mask & 0x80) != 0 ? false : force;
            if (scope.equals("month")) {
                return MonthWidgetRenderer.buildMonthViews(context, widgetId, minWidth, minHeight, payload2, defaults2, refresh);
            }
            SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
            LocalDate today = LocalDate.now();
            // A supplied payload means a preview rendering of the current week.
            boolean preview = payload2 != null;
            // Previews always show the current Monday-based week: today minus (day-of-week − 1)
            // days, so a Wednesday (value 3) goes back 2 days. Real widgets use the week anchor
            // kept by WidgetRangeCache.
            LocalDate anchor = preview ? today.minusDays(today.getDayOfWeek().getValue() - 1) : WidgetRangeCache.getAnchorDate(context, widgetId, false);
            LocalDate anchorEnd = anchor.plusDays(6L);
            boolean compact = scope.equals("light");
            boolean full = scope.equals("full");
            LocalDate selected;
            try {
                // A missing or malformed "selected:<id>" value makes LocalDate.parse throw, and
                // the catch turns that into "no selection".
                selected = LocalDate.parse(prefs.getString("selected:" + widgetId, null));
            } catch (Throwable e) {
                selected = null;
            }
            LocalDate selectedDate = selected;
            // A stored selection is ignored in previews and whenever it falls outside the shown
            // week. The fallback is today if today is in that week, otherwise the week's first
            // day. For example, after paging one week ahead, the highlight moves to that week's
            // first day.
            if (selectedDate != null && (preview || selectedDate.compareTo(anchor) < 0 || selectedDate.compareTo(anchorEnd) > 0)) {
                selectedDate = null;
            }
            if (selectedDate == null) {
                selectedDate = (today.compareTo(anchor) >= 0 && today.compareTo(anchorEnd) <= 0) ? today : anchor;
            }
            // A real rendering takes the cached payload, falling back to the caller's defaults,
            // and asks WidgetRangeCache to refresh the range if needed. The refresh request is not
            // made for previews, which bring their own data.
            JSONObject payload3 = payload2 != null ? payload2 : WidgetRangeCache.selectPayloadDefault(context, widgetId, defaults2, false, 8);
            if (!preview) {
                WidgetRangeCache.INSTANCE.ensureRangeFresh(context, widgetId, payload3, false, refresh);
            }
            String scope2;
            if (preview) {
                scope2 = "preview";
            } else {
                // Intents carry the scope stored in preferences, not the scope argument. The
                // argument only picks the layout (month, light, full or standard).
                scope2 = prefs.getString("scope", "");
                if (scope2 == null) {
                    scope2 = "";
                }
            }
            JSONObject days = payload3 != null ? payload3.optJSONObject("days") : null;
            // The data counts as ready only if display is not suspended (previews skip this
            // check), both the first and last day of the week are in "days", and the payload's
            // "offsetMinutes" equals the device's current UTC offset. For example, UTC+8 gives
            // 480. A payload built under another time zone therefore falls back to the loading
            // state.
            boolean ready = (preview || !prefs.getBoolean("suspended", false)) && days != null && days.has(anchor.toString()) && days.has(anchorEnd.toString()) && payload3 != null && payload3.optInt("offsetMinutes", Integer.MIN_VALUE) == ZonedDateTime.now(ZoneId.systemDefault()).getOffset().getTotalSeconds() / 60;
            RemoteViews views = WidgetTheme.buildThemedViews(context, compact ? R.layout.widget_week_compact : R.layout.widget_week);
            // The year is shown only when it differs from this year or the week spans two years.
            // "年" is then turned into "/" to give a year/month/day range, and a week crossing New
            // Year shows the end year as well.
            String yearBefore = anchor.getYear() == today.getYear() && anchor.getYear() == anchorEnd.getYear() ? "" : anchor.getYear() + "年";
            String yearEnd = anchor.getYear() != anchorEnd.getYear() ? anchorEnd.getYear() + "年" : "";
            String widgetTitle = compact ? "日视图" : "周看板";
            // Widgets at least 400dp wide add the ISO week number to the title, for example " ·
            // 第12周".
            String weekInfo = minWidth >= 400 ? StringFormat.surround(anchor.get(WeekFields.ISO.weekOfWeekBasedYear()), " · 第", "周") : "";
            String headerText = widgetTitle + weekInfo + "\n" + StringReplacer.replace(yearBefore, "年", "/") + anchor.getMonthValue() + "/" + anchor.getDayOfMonth() + "–" + StringReplacer.replace(yearEnd, "年", "/") + anchorEnd.getMonthValue() + "/" + anchorEnd.getDayOfMonth();
            bindModeToggle(context, widgetId, scope2, views, preview);
            // Range error text is only looked up for real, ready renderings; a not-ready widget
            // shows the empty-state message instead.
            String rangeError = (preview || !ready) ? null : WidgetRangeCache.getRangeErrorText(context, widgetId, payload3);
            // The cache key includes the header text, the width and a copy of the configuration,
            // so a change in font scale, locale or orientation measures again instead of reusing a
            // stale height.
            MeasureKey measureKey = new MeasureKey(headerText, minWidth, new Configuration(context.getResources().getConfiguration()));
            Number cachedHeight;
            // The header height cache is shared across renderings, so every read and write locks
            // on the map itself.
            synchronized (WidgetLayout.headerHeightCache) {
                cachedHeight = WidgetLayout.headerHeightCache.get(measureKey);
            }
            int headerHeight;
            if (cachedHeight != null) {
                headerHeight = cachedHeight.intValue();
            } else {
                // Measure the header offline to learn how much height the wrapped title takes.
                float density = context.getResources().getDisplayMetrics().density;
                View inflate = LayoutInflater.from(context).inflate(R.layout.widget_week_header, null);
                ((TextView) inflate.findViewById(R.id.widget_header_text)).setText(headerText);
                // The header is measured 10dp narrower than the widget, but never below 1dp, so a
                // very small reported width still gives a valid EXACTLY spec.
                int inflateWidth = minWidth - 10;
                inflate.measure(View.MeasureSpec.makeMeasureSpec((int) ((inflateWidth < 1 ? 1 : inflateWidth) * density), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Only the height beyond the single-line base of 44dp × font scale counts, clamped
                // at 0 and rounded up. For example, 120px at density 2 is 60dp, minus 44 gives
                // 16dp of extra header.
                float extraHeight = inflate.getMeasuredHeight() / density - 44.0f * context.getResources().getConfiguration().fontScale;
                headerHeight = (int) (float) Math.ceil(extraHeight < 0.0f ? 0.0f : extraHeight);
                synchronized (WidgetLayout.headerHeightCache) {
                    WidgetLayout.headerHeightCache.put(measureKey, headerHeight);
                }
            }
            // An error banner takes about 28dp × font scale from the height left for the board.
            int errorHeight = rangeError != null ? (int) (28.0f * context.getResources().getConfiguration().fontScale) : 0;
            int availableHeight = minHeight - headerHeight - errorHeight;
            int availableHeight2 = availableHeight - (full ? 14 : 0);
            float fontScale = context.getResources().getConfiguration().fontScale;
            // Rows are only budgeted for in full widgets after 124dp × font scale of fixed chrome.
            // At scale 1, a 400dp full widget has 386dp left, (386 − 124) / 3.6 ≈ 72.8, and 72.8 /
            // 44 gives 1 row. A 280dp standard widget gives about 43.3, which is below 44, so the
            // result is 0.
            float availableForCells = (availableHeight2 - 124.0f * fontScale) / 3.6f;
            float minCellHeight = 44.0f * fontScale;
            int cellHeight = availableForCells < minCellHeight ? 0 : NumberUtils.clamp((int) (availableForCells / (!full ? 14.0f * fontScale : minCellHeight)), 1, 12);
            views.setTextViewText(R.id.widget_header_text, headerText);
            views.setContentDescription(R.id.widget_header_text, headerText);
            // The header first has its click cleared, so a preview header never keeps a tap
            // action. Real renderings set the "back to this week" action below.
            views.setOnClickPendingIntent(R.id.widget_header_text, null);
            if (!preview) {
                // Until desktop display is enabled, the add button opens settings instead of the
                // editor. Mask 224 sends an empty entity id and source.
                views.setOnClickPendingIntent(R.id.widget_add, createOpenIntentWithDefaults(context, widgetId, scope2, prefs.getBoolean("enabled", false) ? "add" : "settings", selectedDate.toString(), null, null, 224));
                views.setBoolean(R.id.widget_prev_week, "setEnabled", true);
                views.setBoolean(R.id.widget_next_week, "setEnabled", true);
                views.setOnClickPendingIntent(R.id.widget_prev_week, createNavigateIntent(context, widgetId, scope2, -1));
                views.setOnClickPendingIntent(R.id.widget_next_week, createNavigateIntent(context, widgetId, scope2, 1));
                views.setOnClickPendingIntent(R.id.widget_header_text, createNavigateIntent(context, widgetId, scope2, 0));
                views.setContentDescription(R.id.widget_header_text, headerText + "，点击回到本周");
            }
            views.setViewVisibility(R.id.widget_header_row, compact ? View.GONE : View.VISIBLE);
            views.setViewVisibility(R.id.widget_days_panel, View.VISIBLE);
            // Clears the row so it ends up holding exactly the seven day cells added below.
            views.removeAllViews(R.id.widget_week_row);
            for (int i = 0; i < 7; i++) {
                LocalDate day = anchor.plusDays(i);
                RemoteViews dayView = WidgetTheme.buildThemedViews(context, R.layout.widget_week_day);
                // The weekday letters run Monday to Sunday by position, so they match only when
                // the anchor is a Monday, as the preview anchor always is.
                dayView.setTextViewText(R.id.widget_day_letter, new String[]{"一", "二", "三", "四", "五", "六", "日"}[i]);
                dayView.setTextViewText(R.id.widget_day_number, String.valueOf(day.getDayOfMonth()));
                String holiday;
                JSONObject holidayDay;
                // Holiday and detail text come from "days" only when the data is ready; otherwise
                // the fields are blanked so stale text is not shown.
                if (!ready || days == null || (holidayDay = days.optJSONObject(day.toString())) == null || (holiday = holidayDay.optString("holiday")) == null) {
                    holiday = "";
                }
                dayView.setTextViewText(R.id.widget_day_holiday, holiday);
                int holidayVisibility;
                if (ready) {
                    String holidayText;
                    JSONObject holidayInfo;
                    if (days != null && (holidayInfo = days.optJSONObject(day.toString())) != null) {
                        holidayText = holidayInfo.optString("holiday");
                    } else {
                        holidayText = null;
                    }
                    holidayVisibility = holidayText != null && holidayText.length() != 0 ? View.VISIBLE : View.GONE;
                } else {
                    holidayVisibility = View.GONE;
                }
                dayView.setViewVisibility(R.id.widget_day_holiday, holidayVisibility);
                String dayDetail;
                JSONObject detailDay;
                if (!ready || days == null || (detailDay = days.optJSONObject(day.toString())) == null || (dayDetail = detailDay.optString("detail")) == null) {
                    dayDetail = "";
                }
                dayView.setTextViewText(R.id.widget_day_detail, dayDetail);
                // The detail line appears only on full widgets at least 320dp wide with a font
                // scale up to 1.3.
                dayView.setViewVisibility(R.id.widget_day_detail, (!full || minWidth < 320 || context.getResources().getConfiguration().fontScale > 1.3f) ? View.GONE : View.VISIBLE);
                // Today's highlight wins over the selection when both fall on the same day.
                if (day.equals(today) || day.equals(selectedDate)) {
                    dayView.setInt(R.id.widget_day_number, "setBackgroundResource", day.equals(today) ? R.drawable.widget_week_today_bg : WidgetTheme.isDarkSkin(context) ? R.drawable.widget_week_selected_bg_night : R.drawable.widget_week_selected_bg);
                    dayView.setTextColor(R.id.widget_day_number, day.equals(today) ? -1 : WidgetTheme.isDarkSkin(context) ? WidgetTheme.colorAccent : Color.rgb(59, 130, 246));
                }
                String detail;
                JSONObject descriptionDay;
                // Unlike the visible detail line, the spoken label reads the detail even when the
                // data is not ready.
                if (days == null || (descriptionDay = days.optJSONObject(day.toString())) == null || (detail = descriptionDay.optString("detail")) == null) {
                    detail = "";
                }
                dayView.setContentDescription(R.id.widget_day, day + " " + detail);
                if (!preview) {
                    String dayKey = day.toString();
                    PendingIntent dayIntent;
                    // When the "mode:<id>" flag is on, a day tap on a non-compact widget opens the
                    // board for that date. Because the same flag is on, createOpenIntent turns it
                    // into a "preview" open. Otherwise the tap broadcasts WIDGET_SELECT so the
                    // provider can store the new selection.
                    if (!compact && context.getSharedPreferences("week-widget-v1", 0).getBoolean("mode:" + widgetId, false)) {
                        dayIntent = createOpenIntentWithDefaults(context, widgetId, scope2, "board", dayKey, null, null, 224);
                    } else {
                        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
                        ComponentName provider = info != null && info.provider != null ? info.provider : new ComponentName(context, WeekWidgetProvider.class);
                        Intent selectIntent = new Intent("cn.calvedex.actionbox.WIDGET_SELECT");
                        selectIntent.setComponent(provider);
                        // The date in the URI keeps the seven select broadcasts of a widget apart
                        // under request code 0.
                        selectIntent.setData(Uri.parse("ysc-widget://select/" + widgetId + "/" + scope2 + "/" + dayKey));
                        selectIntent.putExtra("scope", scope2);
                        selectIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                        selectIntent.putExtra("date", dayKey);
                        dayIntent = PendingIntent.getBroadcast(context, 0, selectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                    dayView.setOnClickPendingIntent(R.id.widget_day, dayIntent);
                }
                views.addView(R.id.widget_week_row, dayView);
            }
            views.removeAllViews(R.id.widget_event_bars);
            if (rangeError != null) {
                RemoteViews errorView = WidgetTheme.buildThemedViews(context, R.layout.widget_week_message);
                errorView.setTextViewText(R.id.widget_message_action, rangeError);
                // Tapping the range error sends navigation code 2, like the loading message.
                errorView.setOnClickPendingIntent(R.id.widget_message_action, createNavigateIntent(context, widgetId, scope2, 2));
                views.addView(R.id.widget_event_bars, errorView);
            }
            if (!ready) {
                RemoteViews statusView = WidgetTheme.buildThemedViews(context, R.layout.widget_week_empty);
                // A range fetch is requested only when display is enabled and not suspended, and
                // never for previews. When display is not enabled, the message invites the user to
                // enable desktop schedules and opens settings.
                boolean requested = prefs.getBoolean("enabled", false) && !prefs.getBoolean("suspended", false);
                if (requested && !preview) {
                    WidgetRangeCache.INSTANCE.requestRange(context, widgetId, false);
                }
                String statusText;
                if (!requested) {
                    statusText = "打开示例盒，启用桌面日程显示";
                } else {
                    // The compact view prefixes the status with the selected date, for example
                    // "3月5日 · " followed by the status text.
                    String datePrefix = compact ? selectedDate.getMonthValue() + "月" + selectedDate.getDayOfMonth() + "日 · " : "";
                    statusText = datePrefix.concat(WidgetRangeCache.getRangeStatusText(context, widgetId));
                }
                statusView.setTextViewText(R.id.widget_empty_text, statusText);
                statusView.setOnClickPendingIntent(R.id.widget_empty_text, requested ? createNavigateIntent(context, widgetId, scope2, 2) : createOpenIntentWithDefaults(context, widgetId, scope2, "settings", today.toString(), null, null, 224));
                views.addView(R.id.widget_event_bars, statusView);
            } else if (!compact) {
                int weekEventCount = 0;
                // The week total is the sum of each day's "count"; a day missing from the payload
                // counts as 0.
                for (int dayOffset = 0; dayOffset <= 6; dayOffset++) {
                    JSONObject weekDay = days.optJSONObject(anchor.plusDays(dayOffset).toString());
                    weekEventCount += weekDay != null ? weekDay.optInt("count") : 0;
                }
                if (weekEventCount == 0) {
                    RemoteViews emptyView = WidgetTheme.buildThemedViews(context, R.layout.widget_week_message);
                    // When the range has an error, the empty-week message says only that there are
                    // no local events, since other entries may not have loaded.
                    emptyView.setTextViewText(R.id.widget_message_action, rangeError != null ? "本周暂无本地日程 · 点击查看" : "本周暂无日程 · 点击查看并添加");
                    emptyView.setOnClickPendingIntent(R.id.widget_message_action, createOpenIntentWithDefaults(context, widgetId, scope2, "board", selectedDate.toString(), null, null, 224));
                    views.addView(R.id.widget_event_bars, emptyView);
                }
                // Four rows are built in the order all-day, morning, afternoon, evening. Each
                // event goes into the row whose index equals its "section" value.
                for (int sectionIndex = 0; sectionIndex < 4; sectionIndex++) {
                    RemoteViews boardRowView = WidgetTheme.buildThemedViews(context, sectionIndex == 0 ? R.layout.widget_board_row_all : R.layout.widget_board_row);
                    if (sectionIndex == 0) {
                        boardRowView.setInt(R.id.widget_section_label, "setHeight", (int) ((full ? 36 : 30) * context.getResources().getConfiguration().fontScale * context.getResources().getDisplayMetrics().density));
                    }
                    String sectionLabel = new String[]{"全天", "上午", "下午", "晚上"}[sectionIndex];
                    // Above font scale 1.3, the section labels shrink to one character so they fit
                    // the label column.
                    boardRowView.setTextViewText(R.id.widget_section_label, context.getResources().getConfiguration().fontScale > 1.3f ? new String[]{"全", "早", "午", "晚"}[sectionIndex] : sectionLabel);
                    boardRowView.setContentDescription(R.id.widget_section_label, sectionLabel);
                    if (sectionIndex == 3) {
                        boardRowView.setInt(R.id.widget_section_label, "setBackgroundResource", WidgetTheme.getBackgroundRes(context, true, false));
                    }
                    for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                        String dateKey = anchor.plusDays(dayIndex).toString();
                        JSONObject dayInfo = days.optJSONObject(dateKey);
                        JSONArray events = dayInfo != null ? dayInfo.optJSONArray("events") : null;
                        int sectionCount;
                        JSONArray sectionCounts;
                        if (dayInfo != null && (sectionCounts = dayInfo.optJSONArray("sectionCounts")) != null) {
                            sectionCount = sectionCounts.optInt(sectionIndex);
                        } else {
                            sectionCount = 0;
                        }
                        RemoteViews cell = WidgetTheme.buildThemedViews(context, full ? R.layout.widget_board_cell_full : R.layout.widget_board_cell);
                        cell.setInt(R.id.widget_board_cell, "setBackgroundResource", WidgetTheme.getBackgroundRes(context, sectionIndex == 3, dayIndex == 6));
                        // Tapping a cell passes its section index as the entity id (mask 192
                        // blanks only source). It opens the board in preview mode, otherwise an
                        // add form.
                        cell.setOnClickPendingIntent(R.id.widget_board_cell, createOpenIntentWithDefaults(context, widgetId, scope2, context.getSharedPreferences("week-widget-v1", 0).getBoolean("mode:" + widgetId, false) ? "board" : "add", dateKey, String.valueOf(sectionIndex), null, 192));
                        int maxRows;
                        // The all-day row shows at most one event. Standard rows fit as many lines
                        // as the section height allows, and full rows use cellHeight.
                        if (sectionIndex == 0) {
                            maxRows = 1;
                        } else if (!full) {
                            float rowFontScale = context.getResources().getConfiguration().fontScale;
                            float sectionHeight;
                            if (sectionIndex == 0) {
                                sectionHeight = 30.0f * rowFontScale - 3.0f;
                            } else {
                                float rowHeight = 44.0f * rowFontScale;
                                // At font scale 1 and 280dp of height: 280 − (7 + 44 + 5 + 44) −
                                // 36 = 144, then 144 / 3 − 4 = 44dp per section.
                                sectionHeight = (availableHeight - (7.0f + rowHeight + 5.0f + rowHeight) - Math.max(36.0f, 30.0f * rowFontScale)) / 3.0f - 4.0f;
                            }
                            float lineHeight = 10.0f * rowFontScale + 4.0f;
                            int fittingRows = (int) (sectionHeight / lineHeight);
                            if (fittingRows < 0) {
                                fittingRows = 0;
                            }
                            // With 44dp sections and 14dp lines, 3 lines fit. Up to 3 events all
                            // show. With 4 or more, the rows drop to (44 − 16) / 14 = 2, leaving
                            // 16dp for the "+N" label. The result never exceeds 12.
                            maxRows = sectionCount <= fittingRows ? sectionCount > 12 ? 12 : sectionCount
                                    : NumberUtils.clamp((int) ((sectionHeight - rowFontScale * 16.0f) / lineHeight), 0, Math.min(12, sectionCount));
                        } else {
                            maxRows = cellHeight;
                        }
                        int eventTotal = events != null ? events.length() : 0;
                        ArrayList<JSONObject> allEvents = new ArrayList<>();
                        // Events without a "section" field count as section 0 because optInt
                        // defaults to 0, so they land in the all-day row.
                        for (int k = 0; k < eventTotal; k++) {
                            allEvents.add(events.getJSONObject(k));
                        }
                        ArrayList<JSONObject> sectionEvents = new ArrayList<>();
                        for (JSONObject candidate : allEvents) {
                            if (candidate.optInt("section") == sectionIndex) {
                                sectionEvents.add(candidate);
                            }
                        }
                        float cellFontScale = context.getResources().getConfiguration().fontScale;
                        float sectionHeight;
                        if (!full) {
                            if (sectionIndex == 0) {
                                sectionHeight = 30.0f * cellFontScale - 3.0f;
                            } else {
                                float rowHeight = 44.0f * cellFontScale;
                                sectionHeight = (availableHeight - (7.0f + rowHeight + 5.0f + rowHeight) - Math.max(36.0f, 30.0f * cellFontScale)) / 3.0f - 4.0f;
                            }
                        } else {
                            // A full widget gives the all-day row 36dp × font scale and splits the
                            // rest three ways. At scale 1 and 400dp, that is (400 − 108 − 36) / 3
                            // ≈ 85.3dp.
                            sectionHeight = sectionIndex == 0 ? cellFontScale * 36.0f : (availableHeight - 108.0f * cellFontScale - 36.0f * cellFontScale) / 3.0f;
                        }
                        // Seven columns share the width left after 38dp of chrome, with 6dp of
                        // padding off each title. At 320dp, that is a 40dp column and 34dp of
                        // text.
                        int columnWidth = (minWidth - 38) / 7;
                        int textWidth = columnWidth - 6;
                        float extraRowHeight = full && sectionIndex != 0 && minHeight >= 400 && cellFontScale <= 1.3f ? 36.0f * cellFontScale : 0.0f;
                        float rowGap = full && sectionIndex != 0 ? 4.0f : 1.0f;
                        float moreHeight;
                        if (full && sectionIndex != 0) {
                            moreHeight = 16.0f;
                        } else {
                            // The "+N" label is measured with the whole section count, which is at
                            // least as wide as any overflow number shown later. It is measured 2dp
                            // narrower than the column and scaled back by the font scale.
                            String moreLabel = StringFormat.prefix("+", sectionCount);
                            columnWidth -= 2;
                            moreHeight = WidgetLayout.measureTextHeight(context, moreLabel, columnWidth, 9.0f, 1) / cellFontScale;
                        }
                        List fitted = WidgetLayout.fitEvents(context, sectionEvents, textWidth, sectionHeight, 10.0f, sectionCount, maxRows, extraRowHeight, rowGap, moreHeight, null, null, 7168);
                        for (JSONObject fittedEvent : (List<JSONObject>) fitted) {
                            boolean timeLines = full && minHeight >= 400 && context.getResources().getConfiguration().fontScale <= 1.3f;
                            boolean allWrap = !full || sectionIndex == 0;
                            // Board events use the compact item without a timer (mask 6144 sets
                            // 0x1000 and 0x800, which turns off the single-line layout). They wrap
                            // to the title-only layout on standard widgets and in the all-day row.
                            cell.addView(R.id.widget_board_events, buildEventView(WeekWidgetProvider.renderer, context, widgetId, scope2, dateKey, fittedEvent, true, preview, timeLines, allWrap, Integer.valueOf(textWidth), Integer.valueOf(sectionIndex), null, 6144));
                        }
                        // Overflow is measured against "sectionCounts", not against the number of
                        // event objects, so events counted but not sent in the payload still
                        // appear in the "+N" figure.
                        int overflow = sectionCount - fitted.size();
                        cell.setTextViewText(R.id.widget_more, overflow > 0 ? StringFormat.prefix("+", overflow) : "");
                        cell.setViewVisibility(R.id.widget_more, overflow > 0 ? View.VISIBLE : View.GONE);
                        cell.setOnClickPendingIntent(R.id.widget_more, createOpenIntentWithDefaults(context, widgetId, scope2, "board", dateKey, String.valueOf(sectionIndex), null, 192));
                        boardRowView.addView(R.id.widget_board_cells, cell);
                    }
                    views.addView(R.id.widget_event_bars, boardRowView);
                }
            } else {
                // In the compact view the whole event area opens the selected day: as the board in
                // preview mode, otherwise as an add form.
                String kind2 = context.getSharedPreferences("week-widget-v1", 0).getBoolean("mode:" + widgetId, false) ? "board" : "add";
                String selectedDateStr = selectedDate.toString();
                views.setOnClickPendingIntent(R.id.widget_event_bars, createOpenIntentWithDefaults(context, widgetId, scope2, kind2, selectedDateStr, null, null, 224));
                JSONObject obj = days.optJSONObject(selectedDate.toString());
                if (obj == null) {
                    obj = new JSONObject();
                }
                JSONArray listEvents = obj.optJSONArray("events");
                int count = obj.optInt("count");
                RemoteViews rowView = WidgetTheme.buildThemedViews(context, R.layout.widget_week_message);
                rowView.setTextViewText(R.id.widget_message_action, selectedDate.getMonthValue() + "/" + selectedDate.getDayOfMonth() + " · " + count + "项 · 查看全部 ›");
                rowView.setOnClickPendingIntent(R.id.widget_message_action, createOpenIntentWithDefaults(context, widgetId, scope2, "board", selectedDate.toString(), null, null, 224));
                float summaryFontScale = context.getResources().getConfiguration().fontScale;
                float rowHeight = 44.0f * summaryFontScale;
                // Up to two grid rows, at 40dp each, fit below 111dp of chrome at scale 1. A 280dp
                // widget gives (280 − 111) / 40 = 4, which is clamped to 2.
                int eventRows = NumberUtils.clamp((int) ((availableHeight - (12.0f + rowHeight + rowHeight + 11.0f)) / 40.0f), 0, 2);
                // Two events go in each row, with at least one row kept so the add slot can
                // appear. For example, 3 events need 2 rows and 0 events need 1 row.
                int rowsToShow = Math.min(eventRows, Math.max(1, ((listEvents != null ? listEvents.length() : 0) + 1) / 2));
                // Narrow widgets, large fonts, or no room for a row fall back to a single summary
                // line.
                if (minWidth >= 300 && !(summaryFontScale > 1.3f) && rowsToShow != 0) {
                    RemoteViews summaryRowView = WidgetTheme.buildThemedViews(context, R.layout.widget_week_summary);
                    summaryRowView.setTextViewText(R.id.widget_summary_day, selectedDate.getMonthValue() + "月" + selectedDate.getDayOfMonth() + "日");
                    summaryRowView.setTextViewText(R.id.widget_summary_weekday, "周" + new String[]{"一", "二", "三", "四", "五", "六", "日"}[selectedDate.getDayOfWeek().getValue() - 1]);
                    summaryRowView.setTextViewText(R.id.widget_summary_count, "共" + count + "项日程");
                    if (!preview) {
                        summaryRowView.setOnClickPendingIntent(R.id.widget_summary, createOpenIntentWithDefaults(context, widgetId, scope2, "board", selectedDate.toString(), null, null, 224));
                    } else {
                        summaryRowView.setOnClickPendingIntent(R.id.widget_summary, null);
                    }
                    int eventCount = listEvents != null ? listEvents.length() : 0;
                    int slots = rowsToShow * 2;
                    int eventLimit = Math.min(eventCount, slots);
                    // For example, count 7 with 2 rows gives 4 slots and 3 hidden events, so the
                    // label reads "共7项\n+3" and becomes tappable.
                    int hiddenCount = count - eventLimit;
                    if (hiddenCount < 0) {
                        hiddenCount = 0;
                    }
                    summaryRowView.setTextViewText(R.id.widget_summary_count, hiddenCount > 0 ? StringFormat.join("共", count, "项\n+", hiddenCount) : StringFormat.surround(count, "共", "项日程"));
                    if (hiddenCount > 0) {
                        summaryRowView.setOnClickPendingIntent(R.id.widget_summary_count, createOpenIntentWithDefaults(context, widgetId, scope2, "board", selectedDate.toString(), null, null, 224));
                    }
                    for (int rowIndex = 0; rowIndex < rowsToShow; rowIndex++) {
                        RemoteViews row = WidgetTheme.buildThemedViews(context, R.layout.widget_week_grid_row);
                        for (int column = 0; column < 2; column++) {
                            RemoteViews cellView = WidgetTheme.buildThemedViews(context, R.layout.widget_week_grid_cell);
                            // Events fill the grid column by column.
                            int idx = (column * rowsToShow) + rowIndex;
                            if (idx < eventLimit) {
                                String eventDate = selectedDate.toString();
                                JSONObject gridEvent = listEvents.getJSONObject(idx);
                                // Mask 8064 sets every default bit, so grid events use the plain
                                // single-line row with no time split, wrapping, width, section or
                                // timer.
                                cellView.addView(R.id.widget_grid_item, buildEventView(renderer, context, widgetId, scope2, eventDate, gridEvent, false, preview, false, false, null, null, null, 8064));
                            } else if (idx == slots - 1) {
                                RemoteViews remoteViews = WidgetTheme.buildThemedViews(context, R.layout.widget_week_add_cell);
                                remoteViews.setOnClickPendingIntent(R.id.widget_cell_add, createOpenIntentWithDefaults(context, widgetId, scope2, "add", selectedDate.toString(), null, null, 224));
                                cellView.addView(R.id.widget_grid_item, remoteViews);
                            }
                            row.addView(R.id.widget_grid_cell, cellView);
                        }
                        summaryRowView.addView(R.id.widget_summary_grid, row);
                    }
                    summaryRowView.setContentDescription(R.id.widget_summary, selectedDate + "，" + count + "项日程");
                    views.addView(R.id.widget_event_bars, summaryRowView);
                } else {
                    views.addView(R.id.widget_event_bars, rowView);
                }
            }
            return views;
        } catch (Throwable thrown) {
            // Any Throwable, including JSONException from getJSONObject, reaches the caller
            // unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Whether the job runs is decided by the first provider class, in list order, that has widgets
     * placed. With display enabled, not suspended and calendar permission granted, the job is
     * scheduled. In every other case, including when no widgets are placed, it is cancelled.
     */
    public static void scheduleRefreshJob(Context context, boolean force) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        List providers = ClassArrays.listOf(new Class[]{WeekWidgetProvider.class, LightWeekWidgetProvider.class, FullWeekWidgetProvider.class, MonthWidgetProvider.class});
        if (!providers.isEmpty()) {
            for (Class provider : (List<Class>) providers) {
                if (manager.getAppWidgetIds(new ComponentName(context, provider)).length == 0) {
                    continue;
                }
                if (prefs.getBoolean("enabled", false) && !prefs.getBoolean("suspended", false)) {
                    if (!CalendarAccess.hasPermission(context)) {
                        break;
                    }
                    // Without force, an already pending job is left as it is, so repeated calls do
                    // not restart its trigger delays.
                    if (!force && scheduler.getPendingJob(8043) != null) {
                        return;
                    }
                    // The job is triggered by any change under the calendar provider URI or its
                    // descendants. It waits 1.5s for further changes, but no more than 5s in
                    // total, so a burst of edits causes one refresh.
                    scheduler.schedule(new JobInfo.Builder(8043, new ComponentName(context, WidgetCalendarRefreshJob.class)).addTriggerContentUri(new JobInfo.TriggerContentUri(CalendarContract.CONTENT_URI, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS)).setTriggerContentUpdateDelay(1500L).setTriggerContentMaxDelay(5000L).build());
                    return;
                }
                break;
            }
        }
        scheduler.cancel(8043);
    }

    public static void logTiming(Context context, String message) {
        // Timing lines are logged only for packages ending in ".localtest", so normal installs log
        // nothing.
        if (context.getPackageName().endsWith(".localtest")) {
            Log.i("WidgetTiming", message);
        }
    }

    public static void repaintAll(Context context, boolean forceRefresh) {
        if (context.getPackageName().endsWith(".localtest")) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // The log names up to three caller frames after this method's own frame, joined with
            // "/".
            logTiming(context, "all_begin repaint=" + forceRefresh + " caller=" + CollectionUtils.joinToString(CollectionUtils.take(3, CollectionUtils.drop(1, stackTrace)), "/", null, null, new FrameTransform(8), 30));
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (Class provider : (List<Class>) ClassArrays.listOf(new Class[]{WeekWidgetProvider.class, LightWeekWidgetProvider.class, FullWeekWidgetProvider.class, MonthWidgetProvider.class})) {
            for (int id : manager.getAppWidgetIds(new ComponentName(context, provider))) {
                // Every widget of the four providers is redrawn through the shared renderer, one
                // id at a time, in provider order.
                WeekWidgetProvider.renderer.updateWidget(context, manager, id, forceRefresh);
            }
        }
    }

    public void updateWidget(Context context, AppWidgetManager manager, int widgetId, boolean refresh) {
        long start = SystemClock.elapsedRealtime();
        AppWidgetProviderInfo appWidgetProviderInfo = manager.getAppWidgetInfo(widgetId);
        // An id with no provider info is stale. Its cached render entry is dropped and nothing is
        // drawn.
        if (appWidgetProviderInfo == null) {
            RenderCache.entries.remove(RenderCache.key(context, widgetId));
            logTiming(context, "render_ignore_stale id=" + widgetId);
            return;
        }
        // Only widgets whose provider is in this package are rendered. Others are left untouched,
        // including their cache entries.
        if (AppUtils.equalsNullSafe(appWidgetProviderInfo.provider.getPackageName(), context.getPackageName())) {
            RenderCache.entries.remove(RenderCache.key(context, widgetId));
            Bundle options = manager.getAppWidgetOptions(widgetId);
            String className = appWidgetProviderInfo.provider.getClassName();
            // The scope comes from the provider class-name suffix. Any name that is not month,
            // light or full falls back to "standard".
            String scope = className.endsWith("MonthWidgetProvider") ? "month" : className.endsWith("LightWeekWidgetProvider") ? "light" : className.endsWith("FullWeekWidgetProvider") ? "full" : "standard";
            if (Build.VERSION.SDK_INT >= 31) {
                ArrayList sizeList = options.getParcelableArrayList("appWidgetSizes");
                if (sizeList != null && !sizeList.isEmpty()) {
                    // One cached payload is chosen up front and passed as defaults (mask 32 only
                    // drops the payload), so every size is drawn from the same data.
                    JSONObject fallbackPayload = WidgetRangeCache.selectPayloadDefault(context, widgetId, null, scope.equals("month"), 4);
                    // At most the first eight sizes the launcher reports are rendered. The
                    // LinkedHashMap keeps them in that order.
                    Iterable sizes = CollectionUtils.take(8, CollectionUtils.filterNotNull(sizeList));
                    LinkedHashMap<Object, RemoteViews> remoteViews = new LinkedHashMap<>();
                    for (Object item : sizes) {
                        SizeF size = (SizeF) item;
                        remoteViews.put(item, buildWidgetViews(WeekWidgetProvider.renderer, context, widgetId, scope, (int) size.getWidth(), (int) size.getHeight(), null, fallbackPayload, refresh, 32));
                    }
                    manager.updateAppWidget(widgetId, WidgetUtils.newRemoteViews(remoteViews));
                    // The render cache snapshot is taken after the update call, so it reflects
                    // what was just submitted.
                    RenderCache.entries.put(RenderCache.key(context, widgetId), RenderCache.snapshot(context, manager, widgetId));
                    Streams.afterUpdate(context, widgetId);
                    logTiming(context, "submitted id=" + widgetId + " ms=" + (SystemClock.elapsedRealtime() - start));
                    return;
                }
            }
            boolean landscape = context.getResources().getConfiguration().orientation == 2;
            // This follows the launcher convention that portrait uses min width × max height and
            // landscape uses max width × min height. Missing options default to 320dp wide and
            // 400dp (full) or 280dp high. Mask 96 drops both payload and defaults.
            RemoteViews remoteViews2 = buildWidgetViews(this, context, widgetId, scope, options.getInt(landscape ? "appWidgetMaxWidth" : "appWidgetMinWidth", 320), options.getInt(landscape ? "appWidgetMinHeight" : "appWidgetMaxHeight", scope.equals("full") ? 400 : 280), null, null, refresh, 96);
            long generatedTime = SystemClock.elapsedRealtime();
            logTiming(context, "rendered id=" + widgetId + " ms=" + (generatedTime - start));
            manager.updateAppWidget(widgetId, remoteViews2);
            RenderCache.entries.put(RenderCache.key(context, widgetId), RenderCache.snapshot(context, manager, widgetId));
            Streams.afterUpdate(context, widgetId);
            logTiming(context, "ipc id=" + widgetId + " ms=" + (SystemClock.elapsedRealtime() - generatedTime));
            logTiming(context, "submitted id=" + widgetId + " ms=" + (SystemClock.elapsedRealtime() - start));
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer an unchecked T, so the original exception is
        // thrown as it is without a declared throws clause. The method never returns normally.
        throw (T) thrown;
    }
}
