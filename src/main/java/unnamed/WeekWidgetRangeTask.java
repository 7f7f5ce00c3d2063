/*
 * Processes a widget range result in two steps. A mode-0 task parses the cached text with
 * WidgetRangeCache.parseCachedPayload, turns any failure into a null payload and posts a mode-1
 * copy to the loader's handler. The mode-1 task acts only while the loader is not cancelled and
 * still holds the same engine. It checks that the widget exists and that the request token matches
 * the stored rangeToken, then stores the payload on the prefetch or normal path when every stored
 * field agrees. Finally it logs timing, may redraw the widget, clears loader.rangeParams and
 * finishes the callback with null.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.SystemClock;

import cn.calvedex.actionbox.widgets.WeekWidgetProvider;

import java.time.LocalDate;
import java.util.Map;

import org.json.JSONObject;

public final class WeekWidgetRangeTask implements Runnable {
    // 0: parse the cached payload, 1: publish the parsed payload on the loader's handler
    public final int mode;
    /**
     * The loader that supplies the handler, the cancelled flag, the current engine, the
     * preferences and the rangeParams slot cleared at the end.
     */
    public final WidgetRangeLoader context;
    /**
     * Request fields are read by key: id, token, prefetch, scope, revision, epoch, ownerAnchor and
     * anchor; id must be an Integer.
     */
    public final Map params;
    /**
     * Holds the raw String in mode 0, and the parsed CachedPayload (or null) in mode 1.
     */
    public final Object payload;
    /**
     * Compared by identity with loader.engine, so a task started under an engine that has since
     * been replaced does nothing.
     */
    public final DartEngine owner;
    public final AppWidgetManager widgetManager;
    /**
     * The elapsedRealtime at which the request began; the storeMs value in the log is measured
     * from it.
     */
    public final long startTime;
    /**
     * finish(null) is called only after the loader check passes, so a cancelled or outdated task
     * leaves the callback unfinished.
     */
    public final PluginResult callback;

    /**
     * Mode-0 constructor, which takes the unparsed text.
     */
    public WeekWidgetRangeTask(WidgetRangeLoader context, Map params, String text, DartEngine engine, AppWidgetManager widgetManager, long startTime, PluginResult pluginResult) {
        this.mode = 0;
        this.context = context;
        this.params = params;
        this.payload = text;
        this.owner = engine;
        this.widgetManager = widgetManager;
        this.startTime = startTime;
        this.callback = pluginResult;
    }

    /**
     * Mode-1 constructor, which takes the payload that is already parsed.
     */
    public WeekWidgetRangeTask(WidgetRangeLoader context, DartEngine engine, Map params, AppWidgetManager widgetManager, CachedPayload payload, long startTime, PluginResult pluginResult) {
        this.mode = 1;
        this.context = context;
        this.owner = engine;
        this.params = params;
        this.widgetManager = widgetManager;
        this.payload = payload;
        this.startTime = startTime;
        this.callback = pluginResult;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                String text = (String) this.payload;
                Object parsed;
                try {
                    parsed = WidgetRangeCache.parseCachedPayload(this.params, text);
                } catch (Throwable e) {
                    parsed = new ErrorResult(e);
                }
                // An ErrorResult becomes null, which the later checks treat as having no usable
                // payload.
                CachedPayload cachedPayload = (CachedPayload) (parsed instanceof ErrorResult ? null : parsed);
                WidgetRangeLoader widgetRangeLoader = this.context;
                // startTime and the callback pass through unchanged, so storeMs covers the parsing
                // plus the wait in the handler queue.
                widgetRangeLoader.handler.post(new WeekWidgetRangeTask(widgetRangeLoader, this.owner, this.params, this.widgetManager, cachedPayload, this.startTime, this.callback));
                return;
            }
            default: {
                CachedPayload validatedPayload = (CachedPayload) this.payload;
                WidgetRangeLoader loader = this.context;
                // If this check fails, the task returns without writing, logging, redrawing or
                // finishing the callback.
                if (!loader.cancelled && loader.engine == this.owner) {
                    Map map = this.params;
                    // Unboxing needs a non-null Integer under "id": another type throws
                    // ClassCastException and null throws NullPointerException.
                    int widgetId = (Integer) map.get("id");
                    long publishStart = SystemClock.elapsedRealtime();
                    AppWidgetManager widgetManager = this.widgetManager;
                    boolean accepted;
                    // accepted is set to true only just before break acceptedBlock; break
                    // rejectedBlock, or any failed check, falls through to accepted = false.
                    acceptedBlock:
                    {
                        rejectedBlock:
                        {
                            // A widget id that the manager no longer knows is rejected without any
                            // writes.
                            if (widgetManager.getAppWidgetInfo(widgetId) != null) {
                                SharedPreferences sharedPreferences = loader.getSharedPreferences("week-widget-v1", 0);
                                Object rawId = map.get("id");
                                Integer boxedId = rawId instanceof Integer ? (Integer) rawId : null;
                                if (boxedId != null) {
                                    int rangeId = boxedId;
                                    // The request token must equal the stored rangeToken for this
                                    // id, which defaults to 0; a request carrying token 6 after
                                    // the stored token became 7 is rejected without writes.
                                    if (AppUtils.equalsNullSafe(map.get("token"), Integer.valueOf(sharedPreferences.getInt("rangeToken:" + rangeId, 0)))) {
                                        if (AppUtils.equalsNullSafe(map.get("prefetch"), Boolean.TRUE)) {
                                            JSONObject json;
                                            // Prefetch needs scope, revision, epoch and
                                            // ownerAnchor to match the stored values, the widget
                                            // enabled and not suspended, and a payload whose own
                                            // scope matches and which is not calendarUnavailable.
                                            // Any mismatch rejects the payload with no writes and
                                            // no attempt mark.
                                            if (AppUtils.equalsNullSafe(map.get("scope"), sharedPreferences.getString("scope", ""))
                                                    && AppUtils.equalsNullSafe(map.get("revision"), Integer.valueOf(sharedPreferences.getInt("rangeRevision", 0)))
                                                    && AppUtils.equalsNullSafe(map.get("epoch"), Integer.valueOf(sharedPreferences.getInt("epoch", 0)))
                                                    && AppUtils.equalsNullSafe(map.get("ownerAnchor"), sharedPreferences.getString("anchor:" + rangeId, ""))
                                                    && sharedPreferences.getBoolean("enabled", false)
                                                    && !sharedPreferences.getBoolean("suspended", false)
                                                    && validatedPayload != null
                                                    && AppUtils.equalsNullSafe((json = validatedPayload.json).optString("scope"), map.get("scope"))
                                                    && !json.optBoolean("calendarUnavailable", false)) {
                                                if (json.optBoolean("deviceCalendarEnabled", false)) {
                                                    // A payload built from the device calendar is
                                                    // refused while CalendarAccess reports the calendar
                                                    // as unavailable.
                                                    if (!CalendarAccess.isAvailable(loader)) {
                                                        break rejectedBlock;
                                                    }
                                                }
                                                // anchor must be ISO text in yyyy-MM-dd form; a bad
                                                // value throws DateTimeParseException out of run.
                                                LocalDate anchorDate = LocalDate.parse((String) map.get("anchor"));
                                                String payloadText = validatedPayload.text;
                                                SharedPreferences.Editor editor = loader.getSharedPreferences("week-widget-v1", 0).edit();
                                                // Prefetch stores the month data under the exact
                                                // anchor date and caches only monthData for it; the
                                                // range:<id> entry is left as it was.
                                                WidgetRangeCache.saveMonthData(loader, anchorDate, payloadText, editor);
                                                WidgetRangeCache.storeCachedPayload(loader, "monthData:" + map.get("anchor"), validatedPayload);
                                                accepted = true;
                                                break acceptedBlock;
                                            }
                                        } else {
                                            // Stored values that come back as null are compared as
                                            // empty strings.
                                            String storedAnchorValue = sharedPreferences.getString("anchor:" + rangeId, "");
                                            String storedAnchor = storedAnchorValue == null ? "" : storedAnchorValue;
                                            String storedScopeValue = sharedPreferences.getString("scope", "");
                                            String storedScope = storedScopeValue == null ? "" : storedScopeValue;
                                            int storedEpoch = sharedPreferences.getInt("epoch", 0);
                                            int storedRevision = sharedPreferences.getInt("rangeRevision", 0);
                                            // The normal path needs the widget enabled and not
                                            // suspended, a non-empty stored scope, and anchor,
                                            // scope, epoch and revision equal to the stored
                                            // values; here anchor is compared with anchor:<id>.
                                            if (sharedPreferences.getBoolean("enabled", false)
                                                    && !sharedPreferences.getBoolean("suspended", false)
                                                    && storedScope.length() > 0
                                                    && AppUtils.equalsNullSafe(map.get("id"), Integer.valueOf(rangeId))
                                                    && AppUtils.equalsNullSafe(map.get("anchor"), storedAnchor)
                                                    && AppUtils.equalsNullSafe(map.get("scope"), storedScope)
                                                    && AppUtils.equalsNullSafe(map.get("epoch"), Integer.valueOf(storedEpoch))
                                                    && AppUtils.equalsNullSafe(map.get("revision"), Integer.valueOf(storedRevision))) {
                                                JSONObject json = validatedPayload != null ? validatedPayload.json : null;
                                                // A missing payload, or one for another scope,
                                                // records an attempt time and is rejected.
                                                if (json != null && AppUtils.equalsNullSafe(json.optString("scope"), map.get("scope"))) {
                                                    if (json.optBoolean("deviceCalendarEnabled", false)) {
                                                        if (!CalendarAccess.isAvailable(loader)) {
                                                            WidgetRangeCache.markRangeAttemptNow(loader, rangeId);
                                                            break rejectedBlock;
                                                        }
                                                    }
                                                    AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(loader).getAppWidgetInfo(rangeId);
                                                    ComponentName provider;
                                                    String className;
                                                    boolean isMonthWidget;
                                                    // A month widget is recognised only by its provider
                                                    // class name ending in MonthWidgetProvider; the
                                                    // result is passed to coversRange together with the
                                                    // anchor date.
                                                    if (providerInfo != null
                                                            && (provider = providerInfo.provider) != null
                                                            && (className = provider.getClassName()) != null
                                                            && className.endsWith("MonthWidgetProvider")) {
                                                        isMonthWidget = true;
                                                    } else {
                                                        isMonthWidget = false;
                                                    }
                                                    LocalDate anchorDate = LocalDate.parse((String) map.get("anchor"));
                                                    // A payload that does not cover the range for the
                                                    // anchor is not stored; it only records an attempt
                                                    // time and is rejected.
                                                    if (WidgetRangeCache.coversRange(json, anchorDate, isMonthWidget)) {
                                                        String payloadText = validatedPayload.text;
                                                        // One editor writes the payload text, marks the
                                                        // range state as ready and removes the dirty and
                                                        // stage markers for this id.
                                                        SharedPreferences.Editor editor = sharedPreferences.edit().putString("range:" + rangeId, payloadText).putString("rangeState:" + rangeId, "ready").remove("rangeDirty:" + rangeId).remove("rangeStage:" + rangeId);
                                                        // The attempt counter resets only when the calendar
                                                        // was available; a payload with an unavailable
                                                        // calendar is still accepted, but its attempt time
                                                        // is marked below.
                                                        if (!json.optBoolean("calendarUnavailable", false)) {
                                                            editor.putInt("rangeAttempts:" + rangeId, 0);
                                                        }
                                                        // Month data is keyed by the first day of the
                                                        // anchor's month, so an anchor on day 13 is stored
                                                        // under day 1 of that month.
                                                        LocalDate monthStart = LocalDate.parse((String) map.get("anchor")).withDayOfMonth(1);
                                                        WidgetRangeCache.saveMonthData(loader, monthStart, payloadText, editor);
                                                        WidgetRangeCache.storeCachedPayload(loader, "range:" + rangeId, validatedPayload);
                                                        WidgetRangeCache.storeCachedPayload(loader, "monthData:" + monthStart, validatedPayload);
                                                        if (json.optBoolean("calendarUnavailable", false)) {
                                                            WidgetRangeCache.markRangeAttemptNow(loader, rangeId);
                                                        }
                                                        accepted = true;
                                                        break acceptedBlock;
                                                    }
                                                    WidgetRangeCache.markRangeAttemptNow(loader, rangeId);
                                                } else {
                                                    WidgetRangeCache.markRangeAttemptNow(loader, rangeId);
                                                }
                                            } else if (sharedPreferences.getBoolean("enabled", false)
                                                    && !sharedPreferences.getBoolean("suspended", false)) {
                                                // When the stored fields are out of date but the
                                                // widget is enabled and not suspended, a new
                                                // requestRange is issued for this id instead of
                                                // recording an attempt.
                                                WidgetRangeCache.INSTANCE.requestRange(loader, rangeId, true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        accepted = false;
                    }
                    WeekWidgetRenderer companion = WeekWidgetProvider.renderer;
                    Object token = map.get("token");
                    boolean prefetch = AppUtils.equalsNullSafe(map.get("prefetch"), Boolean.TRUE);
                    // storeMs is measured from the start of the request, while publishMs covers
                    // only this publish step.
                    long storeMs = SystemClock.elapsedRealtime() - this.startTime;
                    long publishMs = SystemClock.elapsedRealtime() - publishStart;
                    WeekWidgetRenderer.logTiming(loader, "range_complete id=" + widgetId + " token=" + token + " accepted=" + accepted + " prefetch=" + prefetch + " storeMs=" + storeMs + " publishMs=" + publishMs);
                    // Only non-prefetch requests redraw, and only when the payload was accepted or
                    // the stored token still equals the request's token. With a stored token of 7,
                    // a rejected result carrying token 7 still redraws, while one carrying token 6
                    // does not.
                    if (!AppUtils.equalsNullSafe(map.get("prefetch"), Boolean.TRUE) && (accepted || AppUtils.equalsNullSafe(map.get("token"), Integer.valueOf(loader.getSharedPreferences("week-widget-v1", 0).getInt("rangeToken:" + widgetId, 0))))) {
                        companion.updateWidget(loader, widgetManager, widgetId, false);
                    }
                    // rangeParams is cleared and the callback is finished with null whether or not
                    // the payload was accepted.
                    loader.rangeParams = null;
                    this.callback.finish(null);
                }
                return;
            }
        }
    }
}
