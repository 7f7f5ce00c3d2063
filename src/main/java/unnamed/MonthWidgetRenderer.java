package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import cn.calvedex.actionbox.R;
import cn.calvedex.actionbox.widgets.WeekWidgetProvider;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the month widget: the same header, mode button and navigation as the week widgets, a row
 * of weekday labels, and a grid of 5 or 6 weeks whose day cells list the day's events as
 * single-line bars. The data is the same payload the week widgets read; its "days" must cover the
 * whole grid (see WidgetRangeCache.coversRange).
 */
public final class MonthWidgetRenderer {
    private MonthWidgetRenderer() {
    }

    /**
     * A non-null payload means a preview of the current month with no tap actions. Otherwise the
     * month comes from the widget's anchor and the data from the range cache, with defaults as the
     * snapshot candidate.
     */
    public static RemoteViews buildMonthViews(Context context, int widgetId, int minWidth, int minHeight, JSONObject payload, JSONObject defaults, boolean refresh) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        LocalDate today = LocalDate.now();
        boolean preview = payload != null;
        LocalDate anchor = preview ? today.withDayOfMonth(1) : WidgetRangeCache.getAnchorDate(context, widgetId, true);
        JSONObject data = preview ? payload : WidgetRangeCache.selectPayloadDefault(context, widgetId, defaults, true, 0);
        if (!preview) {
            WidgetRangeCache.INSTANCE.ensureRangeFresh(context, widgetId, data, true, refresh);
        }
        String scope = preview ? "preview" : prefs.getString("scope", "");
        if (scope == null) {
            scope = "";
        }
        // The grid starts on the Monday (or Sunday) on or before the 1st and spans whole weeks, at
        // least 5, the same span that coversRange checks.
        boolean mondayFirst = data == null || data.optBoolean("weekStartsOnMonday", true);
        LocalDate start = anchor.minusDays((anchor.getDayOfWeek().getValue() - (mondayFirst ? 1 : 0)) % 7);
        int weeks = Math.max(5, (int) ((ChronoUnit.DAYS.between(start, anchor.plusMonths(1L)) + 6L) / 7L));
        JSONObject days = data != null ? data.optJSONObject("days") : null;
        boolean ready = (preview || !prefs.getBoolean("suspended", false)) && WidgetRangeCache.coversRange(data, anchor, true);
        boolean previewMode = preview || prefs.getBoolean("mode:" + widgetId, false);
        float fontScale = context.getResources().getConfiguration().fontScale;

        RemoteViews views = WidgetTheme.buildThemedViews(context, R.layout.widget_week);
        String headerText = "月视图\n" + (anchor.getYear() != today.getYear() ? anchor.getYear() + "年" : "") + anchor.getMonthValue() + "月";
        WeekWidgetRenderer.bindModeToggle(context, widgetId, scope, views, preview);
        views.setTextViewText(R.id.widget_header_text, headerText);
        views.setContentDescription(R.id.widget_header_text, headerText);
        views.setOnClickPendingIntent(R.id.widget_header_text, null);
        LocalDate focusDate = today.getYear() == anchor.getYear() && today.getMonthValue() == anchor.getMonthValue() ? today : anchor;
        if (!preview) {
            views.setOnClickPendingIntent(R.id.widget_add, WeekWidgetRenderer.createOpenIntentWithDefaults(context, widgetId, scope, prefs.getBoolean("enabled", false) ? "add" : "settings", focusDate.toString(), null, null, 224));
            views.setBoolean(R.id.widget_prev_week, "setEnabled", true);
            views.setBoolean(R.id.widget_next_week, "setEnabled", true);
            views.setOnClickPendingIntent(R.id.widget_prev_week, WeekWidgetRenderer.createNavigateIntent(context, widgetId, scope, -1));
            views.setOnClickPendingIntent(R.id.widget_next_week, WeekWidgetRenderer.createNavigateIntent(context, widgetId, scope, 1));
            views.setOnClickPendingIntent(R.id.widget_header_text, WeekWidgetRenderer.createNavigateIntent(context, widgetId, scope, 0));
            views.setContentDescription(R.id.widget_header_text, headerText + "，点击回到本月");
        }
        views.setViewVisibility(R.id.widget_header_row, View.VISIBLE);
        views.setViewVisibility(R.id.widget_days_panel, View.VISIBLE);

        // Weekday labels in grid order.
        views.removeAllViews(R.id.widget_week_row);
        String[] letters = {"一", "二", "三", "四", "五", "六", "日"};
        for (int i = 0; i < 7; i++) {
            RemoteViews label = WidgetTheme.buildThemedViews(context, R.layout.widget_month_weekday);
            label.setTextViewText(R.id.widget_day_letter, letters[(i + (mondayFirst ? 0 : 6)) % 7]);
            views.addView(R.id.widget_week_row, label);
        }

        views.removeAllViews(R.id.widget_event_bars);
        String rangeError = (preview || !ready) ? null : WidgetRangeCache.getRangeErrorText(context, widgetId, data);
        int messageHeight = 0;
        if (rangeError != null) {
            RemoteViews errorView = WidgetTheme.buildThemedViews(context, R.layout.widget_week_message);
            errorView.setTextViewText(R.id.widget_message_action, rangeError);
            errorView.setOnClickPendingIntent(R.id.widget_message_action, WeekWidgetRenderer.createNavigateIntent(context, widgetId, scope, 2));
            views.addView(R.id.widget_event_bars, errorView);
            messageHeight += (int) (28.0f * fontScale);
        }
        if (!ready) {
            // As on the week widgets: ask for the range while display is on, else point to
            // settings. The grid below still shows the day numbers.
            RemoteViews emptyView = WidgetTheme.buildThemedViews(context, R.layout.widget_week_empty);
            boolean requested = prefs.getBoolean("enabled", false) && !prefs.getBoolean("suspended", false);
            if (requested && !preview) {
                WidgetRangeCache.INSTANCE.requestRange(context, widgetId, false);
            }
            emptyView.setTextViewText(R.id.widget_empty_text, requested ? WidgetRangeCache.getRangeStatusText(context, widgetId) : "打开示例盒，启用桌面日程显示");
            emptyView.setOnClickPendingIntent(R.id.widget_empty_text, requested ? WeekWidgetRenderer.createNavigateIntent(context, widgetId, scope, 2) : WeekWidgetRenderer.createOpenIntentWithDefaults(context, widgetId, scope, "settings", today.toString(), null, null, 224));
            views.addView(R.id.widget_event_bars, emptyView);
            messageHeight += (int) (28.0f * fontScale);
        }

        // Height of one day cell after the header (44dp), the weekday row (16dp), padding and
        // messages; the day number takes 18dp, a detail line 10dp, an event bar 13dp and "+N"
        // 11dp, all at font scale.
        float cellHeight = (minHeight - 10.0f - 60.0f * fontScale - messageHeight) / weeks;
        boolean showDetail = minWidth >= 320 && fontScale <= 1.3f;
        for (int week = 0; week < weeks; week++) {
            RemoteViews row = WidgetTheme.buildThemedViews(context, R.layout.widget_month_row);
            for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                LocalDate day = start.plusDays(week * 7L + dayIndex);
                String dateKey = day.toString();
                JSONObject dayInfo = ready && days != null ? days.optJSONObject(dateKey) : null;
                RemoteViews cell = WidgetTheme.buildThemedViews(context, R.layout.widget_month_day);
                cell.setTextViewText(R.id.widget_day_number, String.valueOf(day.getDayOfMonth()));
                if (day.equals(today)) {
                    cell.setInt(R.id.widget_day_number, "setBackgroundResource", R.drawable.widget_week_today_bg);
                    cell.setTextColor(R.id.widget_day_number, -1);
                }
                // Days of the neighbouring months are dimmed.
                if (day.getMonthValue() != anchor.getMonthValue()) {
                    cell.setFloat(R.id.widget_month_day, "setAlpha", 0.45f);
                }
                String holiday = dayInfo != null ? dayInfo.optString("holiday") : "";
                cell.setTextViewText(R.id.widget_day_holiday, holiday);
                cell.setViewVisibility(R.id.widget_day_holiday, holiday.length() != 0 ? View.VISIBLE : View.GONE);
                String detail = dayInfo != null ? dayInfo.optString("detail") : "";
                boolean detailShown = showDetail && detail.length() != 0;
                cell.setTextViewText(R.id.widget_day_detail, detail);
                cell.setViewVisibility(R.id.widget_day_detail, detailShown ? View.VISIBLE : View.GONE);
                JSONArray events = dayInfo != null ? dayInfo.optJSONArray("events") : null;
                int eventTotal = events != null ? events.length() : 0;
                // "count" may exceed the events sent; the "+N" label counts from it.
                int count = dayInfo != null ? Math.max(dayInfo.optInt("count", eventTotal), eventTotal) : 0;
                float room = cellHeight - 18.0f * fontScale - (detailShown ? 10.0f * fontScale : 0.0f);
                int maxRows = NumberUtils.clamp((int) (room / (13.0f * fontScale)), 0, 12);
                if (count > maxRows) {
                    maxRows = NumberUtils.clamp((int) ((room - 11.0f * fontScale) / (13.0f * fontScale)), 0, 12);
                }
                int shown = Math.min(eventTotal, maxRows);
                for (int k = 0; k < shown; k++) {
                    JSONObject event = events.optJSONObject(k);
                    if (event != null) {
                        // Mask 6016 keeps the single-line layout (0x800 unset), compact start
                        // times, and defaults the rest.
                        cell.addView(R.id.widget_month_events, WeekWidgetRenderer.buildEventView(WeekWidgetProvider.renderer, context, widgetId, scope, dateKey, event, true, preview, false, false, null, null, null, 6016));
                    }
                }
                int overflow = count - shown;
                cell.setTextViewText(R.id.widget_more, overflow > 0 ? StringFormat.prefix("+", overflow) : "");
                cell.setViewVisibility(R.id.widget_more, overflow > 0 ? View.VISIBLE : View.GONE);
                cell.setContentDescription(R.id.widget_month_day, dateKey + " " + count + "项日程");
                if (!preview) {
                    // A day opens its board in preview mode, otherwise an add form; "+N" opens the
                    // board.
                    cell.setOnClickPendingIntent(R.id.widget_month_day, WeekWidgetRenderer.createOpenIntentWithDefaults(context, widgetId, scope, previewMode ? "board" : "add", dateKey, null, null, 224));
                    cell.setOnClickPendingIntent(R.id.widget_more, WeekWidgetRenderer.createOpenIntentWithDefaults(context, widgetId, scope, "board", dateKey, null, null, 224));
                }
                row.addView(R.id.widget_month_cells, cell);
            }
            views.addView(R.id.widget_event_bars, row);
        }
        return views;
    }
}
