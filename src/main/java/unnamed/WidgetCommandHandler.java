/*
 * Serves home-screen widget commands coming over a method channel, answering each call through a
 * PluginResult. handle switches on the method name and reads or writes the SharedPreferences given
 * by WeekWidgetRenderer.getPreferences, mainly the keys enabled, suspended, scope, epoch,
 * rangeRevision and snapshot. begin increments and returns an epoch, and publish stores a snapshot
 * only while the caller's epoch and scope still match the stored ones, so writes from an earlier
 * session are dropped. A widget tap is kept as the pending launch until takeLaunch sets
 * launchTaken; after that onNewIntent sends each tap to Dart as a launch call. Every exception
 * inside handle becomes one widget_failed error.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import cn.calvedex.actionbox.MainActivity;
import cn.calvedex.actionbox.widgets.FullWeekWidgetProvider;
import cn.calvedex.actionbox.widgets.LightWeekWidgetProvider;
import cn.calvedex.actionbox.widgets.MonthWidgetProvider;
import cn.calvedex.actionbox.widgets.WeekWidgetProvider;
import cn.calvedex.actionbox.widgets.WidgetEditorActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Handles desktop widget commands received over a method channel.
 */
public final class WidgetCommandHandler {
    public static final String CHANNEL = "calvedex/widgets";
    /** The call that hands Dart a widget tap reaching the app after it took its launch. */
    public static final String LAUNCH_METHOD = "launch";
    /**
     * May be a WidgetEditorActivity, which alone makes resizeWindow and closeWindow act and makes
     * the launch intent be retained after takeLaunch.
     */
    public final MainActivity activity;
    public final Completer channel;
    /**
     * Built in the constructor from the same messenger by DeviceCalendar.createChannel.
     */
    public final Completer calendarChannel;
    /**
     * Holds the pending launch intent, the retain flag that is true for the editor window, and a
     * parser bound to parse.
     */
    public final IntentSaver launch;
    /**
     * Set once takeLaunch has run; from then on a widget tap goes to Dart as a launch call.
     */
    public boolean launchTaken;

    public WidgetCommandHandler(MainActivity activity, Completer channel, ChannelHandler messenger) {
        this.activity = activity;
        this.channel = channel;
        ThreadPoolExecutor executor = DeviceCalendar.executor;
        this.calendarChannel = DeviceCalendar.createChannel(activity, messenger);
        // The intent that started the activity becomes the first pending launch; the
        // BoundFunctionRef refers to parse and is what takeLaunch invokes.
        this.launch = new IntentSaver(activity.getIntent(), activity instanceof WidgetEditorActivity,
                new BoundFunctionRef(1, this, WidgetCommandHandler.class, "parse", "parse(Landroid/content/Intent;)Ljava/util/Map;", 0, 0, 1));
        // The handler is installed last, once activity, channel and launch are all set.
        channel.setHandler(new MultiDispatchHandler(8, this));
    }

    public static void handle(WidgetCommandHandler handler, MethodCall call, PluginResult result) {
        try {
            WeekWidgetRenderer renderer = WeekWidgetProvider.renderer;
            // One preferences instance is fetched per call and shared by every branch below.
            SharedPreferences prefs = WeekWidgetRenderer.getPreferences(handler.activity);
            String method = call.method;
            // Switching on hashCode picks a branch quickly, and each branch confirms with equals,
            // so a different name with the same hash breaks out to notImplemented.
            switch (method.hashCode()) {
                case -1852006340:
                    if (method.equals("suspend")) {
                        WidgetState.suspend(handler.activity);
                        result.success(null);
                        return;
                    }
                    break;
                case -1335459046:
                    if (method.equals("takeLaunch")) {
                        // The flag is set before parsing, so any tap arriving afterwards goes
                        // through invokeMethod in onNewIntent instead of being stored.
                        handler.launchTaken = true;
                        IntentSaver launch = handler.launch;
                        // The map is null when no intent is pending or it is not a widget tap;
                        // once the intent is cleared below, a later takeLaunch gives the parser
                        // null.
                        Map map = (Map) ((BoundFunctionRef) launch.parser).invoke((Intent) launch.intent);
                        // the editor window keeps its intent so it can be read again
                        if (!launch.retain) {
                            launch.intent = null;
                        }
                        result.success(map);
                        return;
                    }
                    break;
                case -1292169788:
                    if (method.equals("resizeWindow")) {
                        Number number = (Number) call.getArgument("height");
                        Double height = number != null ? Double.valueOf(number.doubleValue()) : null;
                        // Rejects a missing height and also NaN and infinities, since NaN fails
                        // the comparison and an infinity exceeds Double.MAX_VALUE; the exception
                        // ends as a widget_failed error.
                        if (height == null || !(Math.abs(height.doubleValue()) <= Double.MAX_VALUE)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        MainActivity mainActivity = handler.activity;
                        if (mainActivity instanceof WidgetEditorActivity) {
                            WidgetEditorActivity activity = (WidgetEditorActivity) mainActivity;
                            double requested = height.doubleValue();
                            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                            // Width is 88% of the screen width capped at 380 dp; example: 1080 px
                            // wide at density 3 gives min(950.4, 1140), so 950 px.
                            float width = Math.min(displayMetrics.widthPixels * 0.88F, 380.0F * displayMetrics.density);
                            float density = displayMetrics.density;
                            float maxHeight = displayMetrics.heightPixels * 0.68F;
                            // requested height is clamped to 120..480 dp
                            if (requested < 120.0) {
                                requested = 120.0;
                            } else if (requested > 480.0) {
                                requested = 480.0;
                            }
                            // The clamped dp height is turned into pixels and capped at 68% of
                            // screen height; example: 500 dp clamps to 480, times density 3 gives
                            // 1440, under a cap of 1632 on a 2400 px screen.
                            int heightPixels = (int) Math.min(maxHeight, (float) requested * density);
                            // setLayout is skipped for a finishing or destroyed window and when
                            // the height is unchanged, so repeated requests with one height do
                            // nothing.
                            if (!activity.isFinishing() && !activity.isDestroyed() && activity.windowHeight != heightPixels) {
                                activity.windowHeight = heightPixels;
                                activity.getWindow().setLayout((int) width, heightPixels);
                            }
                        }
                        // A non-editor activity ignores the request but still reports success.
                        result.success(null);
                        return;
                    }
                    break;
                case -892481550:
                    if (method.equals("status")) {
                        // Seven entries: enabled, skin, scope, calendarRevision, calendarAllowed,
                        // snapshotKey and canPin.
                        Pair[] pairs = new Pair[7];
                        pairs[0] = new Pair("enabled", Boolean.valueOf(prefs.getBoolean("enabled", false)));
                        Handler themeHandler = WidgetTheme.handler;
                        pairs[1] = new Pair("skin", WidgetTheme.getSkinName(handler.activity));
                        String scope = prefs.getString("scope", "");
                        pairs[2] = new Pair("scope", scope);
                        ThreadPoolExecutor calendarExecutor = DeviceCalendar.executor;
                        Context context = handler.activity;
                        // The calendar observer is registered lazily, at most once per process,
                        // and only once READ_CALENDAR is granted.
                        if (!DeviceCalendar.observerRegistered && context.checkSelfPermission("android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
                            try {
                                ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
                                Uri uri = CalendarContract.CONTENT_URI;
                                Handler calendarHandler = DeviceCalendar.handler;
                                // The observer goes on the application context's resolver, and
                                // true also reports changes under descendant calendar URIs.
                                contentResolver.registerContentObserver(uri, true, new CalendarObserver(calendarHandler));
                                // The flag is set only after registration succeeds, so a failed
                                // attempt is tried again on the next status call.
                                DeviceCalendar.observerRegistered = true;
                            } catch (Throwable ignored) {
                                // watching the calendar is optional
                            }
                        }
                        pairs[3] = new Pair("calendarRevision", DeviceCalendar.revision);
                        ThreadPoolExecutor allowedExecutor = DeviceCalendar.executor;
                        pairs[4] = new Pair("calendarAllowed", Boolean.valueOf(DeviceCalendar.isAllowed(handler.activity)));
                        pairs[5] = new Pair("snapshotKey", prefs.getString("snapshotKey", ""));
                        // isRequestPinAppWidgetSupported exists from API 26, so the version check
                        // comes first and older devices report false.
                        boolean canPin = Build.VERSION.SDK_INT >= 26
                                && AppWidgetManager.getInstance(handler.activity).isRequestPinAppWidgetSupported();
                        pairs[6] = new Pair("canPin", Boolean.valueOf(canPin));
                        result.success(MapUtils.mapOf(pairs));
                        return;
                    }
                    break;
                case -676223453:
                    if (method.equals("calendarEnabled")) {
                        // Only an argument equal to Boolean.TRUE enables; null or any other value
                        // disables.
                        boolean enabled = Checks.areEqual(call.getArgument("enabled"), Boolean.TRUE);
                        // Nothing is changed when the setting already matches; commit writes
                        // synchronously and a failed write becomes an error.
                        if (enabled != prefs.getBoolean("deviceCalendarEnabled", false)) {
                            if (!prefs.edit().putBoolean("deviceCalendarEnabled", enabled).commit()) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ThreadPoolExecutor executor = DeviceCalendar.executor;
                            DeviceCalendar.invalidate();
                            if (!enabled) {
                                WidgetRangeCache cache = WidgetRangeCache.INSTANCE;
                                // On disabling, local days are migrated before the range revision
                                // is bumped.
                                WidgetRangeCache.migrateLocalDays(handler.activity);
                            }
                            WidgetRangeCache cache = WidgetRangeCache.INSTANCE;
                            WidgetRangeCache.bumpRangeRevision(handler.activity);
                            if (!enabled) {
                                WeekWidgetRenderer.repaintAll(handler.activity, false);
                            }
                        }
                        // The refresh job is scheduled on every call, whether or not the setting
                        // changed.
                        WeekWidgetRenderer.scheduleRefreshJob(handler.activity, false);
                        // The returned revision, bumped above on a change, is the value publish
                        // later compares against its revision argument.
                        result.success(Integer.valueOf(prefs.getInt("rangeRevision", 0)));
                        return;
                    }
                    break;
                case -318184504:
                    if (method.equals("preview")) {
                        // Missing arguments fall back to style "standard", the current skin and
                        // width 320.
                        String style = (String) call.getArgument("style");
                        if (style == null) {
                            style = "standard";
                        }
                        Handler previewHandler = PreviewRenderer.mainHandler;
                        MainActivity activity = handler.activity;
                        String skin = (String) call.getArgument("skin");
                        if (skin == null) {
                            Handler themeHandler = WidgetTheme.handler;
                            skin = WidgetTheme.getSkinName(handler.activity);
                        }
                        Integer width = (Integer) call.getArgument("width");
                        // The result is handed to PreviewRenderer, which answers it, so this
                        // branch returns without calling result itself; requestId lets
                        // cancelPreview find the request.
                        PreviewRenderer.requestPreview(activity, skin, style, width != null ? width.intValue() : 320, result, handler,
                                (String) call.getArgument("requestId"));
                        return;
                    }
                    break;
                case -235365105:
                    if (method.equals("publish")) {
                        Integer epoch = (Integer) call.getArgument("epoch");
                        Object payloadArgument = call.getArgument("payload");
                        if (payloadArgument == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        String payload = (String) payloadArgument;
                        byte[] bytes = payload.getBytes(TextEncoding.DEFAULT);
                        // Payloads over 2097152 bytes (2 MiB) in TextEncoding.DEFAULT are refused;
                        // invalid JSON throws JSONException, which also ends as widget_failed.
                        if (bytes.length > 2097152) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        JSONObject json = new JSONObject(payload);
                        Integer revision = (Integer) call.getArgument("revision");
                        // A revision that differs from the stored rangeRevision marks stale data,
                        // which is dropped while still reporting success; a missing revision skips
                        // this check.
                        if (revision != null && revision.intValue() != prefs.getInt("rangeRevision", 0)) {
                            result.success(null);
                            return;
                        }
                        int currentEpoch = prefs.getInt("epoch", 0);
                        boolean active = prefs.getBoolean("enabled", false) && !prefs.getBoolean("suspended", false);
                        String scope = json.optString("scope");
                        String storedScope = prefs.getString("scope", "");
                        if (storedScope == null) {
                            storedScope = "";
                        }
                        // Storing requires the widget enabled and not suspended, an epoch equal to
                        // the one begin last stored, and a non-empty scope equal to the stored
                        // one; example: after begin returned 5, a publish with epoch 4 is ignored.
                        if ((active && epoch != null && epoch.intValue() == currentEpoch) && scope.length() > 0 && scope.equals(storedScope)) {
                            if (json.optBoolean("deviceCalendarEnabled", false)) {
                                ThreadPoolExecutor executor = DeviceCalendar.executor;
                                // When the payload relies on the device calendar but
                                // DeviceCalendar.isAllowed is false, the payload's localDays
                                // replace days; without localDays nothing is stored.
                                if (!DeviceCalendar.isAllowed(handler.activity)) {
                                    JSONObject localDays = json.optJSONObject("localDays");
                                    if (localDays == null) {
                                        result.success(null);
                                        return;
                                    }
                                    json.put("days", localDays).put("deviceCalendarEnabled", false).remove("localDays");
                                }
                            }
                            String dataKey = (String) call.getArgument("dataKey");
                            // A missing or changed dataKey bumps the range revision before the
                            // snapshot is stored.
                            if (dataKey == null || !dataKey.equals(prefs.getString("snapshotDataKey", null))) {
                                WidgetRangeCache cache = WidgetRangeCache.INSTANCE;
                                WidgetRangeCache.bumpRangeRevision(handler.activity);
                            }
                            // _revision records the rangeRevision current after any bump above.
                            json.put("_revision", prefs.getInt("rangeRevision", 0));
                            // A payload flagged calendarUnavailable stores no snapshotKey;
                            // putString with null removes the entry, so status then reports an
                            // empty snapshotKey.
                            String snapshotKey = json.optBoolean("calendarUnavailable", false) ? null : (String) call.getArgument("snapshotKey");
                            // Snapshot, dataKey and snapshotKey are written in one commit, and a
                            // failed write becomes an error.
                            if (!prefs.edit().putString("snapshot", json.toString()).putString("snapshotDataKey", dataKey).putString("snapshotKey", snapshotKey).commit()) {
                                throw new IllegalStateException("Check failed.");
                            }
                            WeekWidgetRenderer.repaintAll(handler.activity, false);
                        }
                        result.success(null);
                        return;
                    }
                    break;
                case 110997:
                    if (method.equals("pin")) {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(handler.activity);
                        String style = (String) call.getArgument("style");
                        if (style == null) {
                            style = "standard";
                        }
                        // full, month and light pick their providers; any other style, including
                        // the default standard, uses WeekWidgetProvider.
                        Class providerClass = Checks.areEqual(style, "full") ? FullWeekWidgetProvider.class : Checks.areEqual(style, "month") ? MonthWidgetProvider.class : Checks.areEqual(style, "light") ? LightWeekWidgetProvider.class : WeekWidgetProvider.class;
                        RemoteViews views = WeekWidgetRenderer.buildWidgetViews(renderer, handler.activity, -1, style, 320, WidgetSizing.heightFor(style, 320), WidgetSizing.defaultOptions(), null, false, 192);
                        Bundle bundle = new Bundle();
                        // appWidgetPreview is the AppWidgetManager preview extra, so the launcher
                        // can show these views in its pin dialog.
                        bundle.putParcelable("appWidgetPreview", views);
                        // true means the pin request was handed to the launcher; it is false below
                        // API 26, when pinning is not supported, or when the request is refused.
                        result.success(Boolean.valueOf(Build.VERSION.SDK_INT >= 26 && appWidgetManager.isRequestPinAppWidgetSupported()
                                && appWidgetManager.requestPinAppWidget(new ComponentName(handler.activity, providerClass), bundle, null)));
                        return;
                    }
                    break;
                case 93616297:
                    if (method.equals("begin")) {
                        Object scopeArgument = call.getArgument("scope");
                        if (scopeArgument == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        String scope = (String) scopeArgument;
                        // Scope must be exactly 64 lowercase hex characters; anything else, like a
                        // missing scope, ends as a widget_failed error.
                        if (!Pattern.compile("[0-9a-f]{64}").matcher(scope).matches()) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // The epoch rises on every begin, even for the same scope, so publishes
                        // carrying an older epoch are rejected afterwards.
                        int epoch = prefs.getInt("epoch", 0) + 1;
                        boolean sameScope = Checks.areEqual(prefs.getString("scope", ""), scope);
                        // begin also clears the suspended flag, which publish checks before
                        // storing.
                        SharedPreferences.Editor editor = prefs.edit().putInt("epoch", epoch).putString("scope", scope).putBoolean("suspended", false);
                        if (!sameScope) {
                            editor.remove("snapshot");
                            // For a new scope every key starting with anchor: or selected: is
                            // removed along with the snapshot; getAll still shows the stored keys
                            // because nothing is committed yet.
                            for (String key : prefs.getAll().keySet()) {
                                if (key.startsWith("anchor:") || key.startsWith("selected:")) {
                                    editor.remove(key);
                                }
                            }
                            WidgetRangeCache.INSTANCE.resetAll(handler.activity);
                        }
                        if (!editor.commit()) {
                            throw new IllegalStateException("Check failed.");
                        }
                        // Widgets are repainted only when the scope changed, since only then was
                        // data removed.
                        if (!sameScope) {
                            WeekWidgetRenderer widgetRenderer = WeekWidgetProvider.renderer;
                            WeekWidgetRenderer.repaintAll(handler.activity, false);
                        }
                        result.success(Integer.valueOf(epoch));
                        return;
                    }
                    break;
                case 94746189:
                    if (method.equals("clear")) {
                        WidgetRangeCache.INSTANCE.resetAll(handler.activity);
                        // Bumping the epoch here also makes any publish still carrying the old
                        // epoch be dropped.
                        if (!prefs.edit().remove("snapshot").putInt("epoch", prefs.getInt("epoch", 0) + 1).commit()) {
                            throw new IllegalStateException("Check failed.");
                        }
                        WeekWidgetRenderer.repaintAll(handler.activity, false);
                        result.success(null);
                        return;
                    }
                    break;
                case 277236744:
                    if (method.equals("closeWindow")) {
                        MainActivity mainActivity = handler.activity;
                        if (mainActivity instanceof WidgetEditorActivity) {
                            // Only the editor window closes; other activities get plain success.
                            mainActivity.finish();
                        }
                        result.success(null);
                        return;
                    }
                    break;
                case 1004990446:
                    if (method.equals("cancelPreview")) {
                        Handler previewHandler = PreviewRenderer.mainHandler;
                        // The requestId may be null and is passed on unchanged.
                        PreviewRenderer.cancelRequests(handler, (String) call.getArgument("requestId"));
                        result.success(null);
                        return;
                    }
                    break;
                case 1364071551:
                    if (method.equals("setEnabled")) {
                        boolean enabled = Checks.areEqual(call.getArgument("enabled"), Boolean.TRUE);
                        SharedPreferences.Editor editor = prefs.edit().putBoolean("enabled", enabled);
                        // Disabling also removes the snapshot and resets the range cache; enabling
                        // only sets the flag, and publish must then supply a snapshot.
                        if (!enabled) {
                            editor.remove("snapshot");
                            WidgetRangeCache.INSTANCE.resetAll(handler.activity);
                        }
                        if (!editor.commit()) {
                            throw new IllegalStateException("Check failed.");
                        }
                        WeekWidgetRenderer.repaintAll(handler.activity, false);
                        result.success(null);
                        return;
                    }
                    break;
                case 1984959743:
                    if (method.equals("setSkin")) {
                        Handler themeHandler = WidgetTheme.handler;
                        MainActivity activity = handler.activity;
                        Object skin = call.getArgument("skin");
                        if (skin == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        // A missing skin throws before setSkin runs and ends as a widget_failed
                        // error.
                        WidgetTheme.setSkin(activity, (String) skin);
                        result.success(null);
                        return;
                    }
                    break;
            }
            // Reached for unknown methods and for hash matches whose name differs.
            result.notImplemented();
        } catch (Exception e) {
            // Every failure, from bad arguments to failed commits and JSON errors, gives the same
            // code and fixed message; the exception itself is not passed to Dart.
            result.error("widget_failed", "桌面组件操作未完成，请重试", null);
        }
    }

    /**
     * A widget tap that reaches the running activity: before Dart has taken its launch it becomes
     * that launch, after it Dart gets its map as a launch call.
     */
    public final void onNewIntent(Intent intent) {
        Map map = parse(intent);
        if (map == null) {
            // Intents that are not widget taps are ignored.
            return;
        }
        if (!launchTaken) {
            // A newer tap replaces any launch still pending, so only the latest tap before
            // takeLaunch reaches Dart.
            launch.intent = intent;
        } else {
            channel.invokeMethod(LAUNCH_METHOD, map);
        }
    }

    /**
     * The launch intent as the Dart side reads it: the extras of a widget's WIDGET_OPEN tap, or
     * null for any other start.
     */
    public final Map parse(Intent intent) {
        // The action must match exactly; null or any other action means the start was not a widget
        // tap.
        if (intent == null || !"cn.calvedex.actionbox.WIDGET_OPEN".equals(intent.getAction())) {
            return null;
        }
        // LinkedHashMap keeps the extras in the order listed below.
        Map map = new LinkedHashMap();
        // Only these seven string extras are copied and missing ones are left out, so a tap
        // without extras gives an empty map rather than null and still counts as a tap.
        for (String key : new String[]{"kind", "date", "entityId", "scope", "source", "focusKind", "previewSection"}) {
            String value = intent.getStringExtra(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }
}
