/*
 * Runs one job at a time for the week widgets on a Dart engine and then repaints them.
 * startRangeJob marks widgets whose stages are left running, builds a request, posts a 20 s
 * timeout, starts the engine with its plugins and a widget_range channel, and schedules a finish
 * task. The job then ends through finishRange or, on failure, through onRangeTimeout. Per-widget
 * SharedPreferences entries (rangeToken, rangeState, rangeStage) and the shared
 * WidgetRangeCache.jobRunning flag link these calls, and cancel() removes the timeout and destroys
 * the engine.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.calvedex.actionbox.widgets.WeekWidgetProvider;

import com.github.dart_lang.jni.JniPlugin;
import com.github.dart_lang.jni_flutter.JniFlutterPlugin;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WidgetRangeLoader extends ContextWrapper {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new PriorityThreadFactory(1));
    /**
     * Bound to the main looper, so the timeout, finish and retry tasks all run on the main thread.
     */
    public final Handler handler;
    public final Provider callback;
    /**
     * The pending timeout task, kept so that cancel() and the next start can remove it.
     */
    public RangeTask timeoutTask;
    public DartEngine engine;
    /**
     * The request from buildRangeRequest, read for its id, prefetch, token and revision keys;
     * finishRange and the failure path set it back to null.
     */
    public Map rangeParams;
    /**
     * Set by cancel() and cleared by startRangeJob; once it is set, finishRange and onRangeTimeout
     * return without doing anything.
     */
    public boolean cancelled;

    public WidgetRangeLoader(Context context, Provider callback) {
        super(context.getApplicationContext());
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
    }

    public static final void onRangeTimeout(WidgetRangeLoader loader) {
        // A call made after cancel() or finishRange does nothing, so the callback and the 200 ms
        // retry run at most once per job.
        if (loader.cancelled) {
            return;
        }
        loader.cancel();
        loader.callback.get();
        loader.handler.postDelayed(new RangeTask(loader, 0), 200L);
    }

    public final void cancel() {
        // Safe to repeat: the engine reference is nulled after destroy, so a second call only
        // removes the callback again and resets the flag.
        cancelled = true;
        RangeTask timeoutTask = this.timeoutTask;
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        DartEngine engine = this.engine;
        if (engine != null) {
            engine.destroy();
        }
        this.engine = null;
        // Clearing the shared flag lets the next startRangeJob proceed.
        WidgetRangeCache.jobRunning = false;
    }

    public final void restoreLoadingRange(Map params) {
        SharedPreferences prefs = getSharedPreferences("week-widget-v1", 0);
        Object widgetId = params.get("id");
        // A missing id throws NullPointerException here, and the id must be an Integer.
        widgetId.getClass();
        int appWidgetId = (Integer) widgetId;
        if (AppUtils.equalsNullSafe(params.get("prefetch"), Boolean.TRUE)) {
            return;
        }
        // Requests the range again only when the caller's token equals this widget's stored token
        // and the widget is still marked loading with its stage running; any mismatch returns
        // without a request.
        if (!AppUtils.equalsNullSafe(params.get("token"), prefs.getInt("rangeToken:" + appWidgetId, 0)) || !AppUtils.equalsNullSafe(prefs.getString("rangeState:" + appWidgetId, ""), "loading") || !AppUtils.equalsNullSafe(prefs.getString("rangeStage:" + appWidgetId, ""), "running")) {
            return;
        }
        WidgetRangeCache.INSTANCE.requestRange(this, appWidgetId, true);
    }

    public final boolean startRangeJob() {
        // The flag is shared through WidgetRangeCache, so a second start while a job runs returns
        // false.
        if (WidgetRangeCache.jobRunning) {
            return false;
        }
        long startedAt = SystemClock.elapsedRealtime();
        WeekWidgetRenderer.logTiming(this, "range_job_start");
        cancelled = false;
        SharedPreferences prefs = getSharedPreferences("week-widget-v1", 0);
        Map<String, ?> allEntries = prefs.getAll();
        allEntries.getClass();
        // Stage keys still marked as running, left over from an earlier job.
        Map<String, Object> staleEntries = new LinkedHashMap<>();
        Iterator<? extends Map.Entry<String, ?>> sourceEntries = allEntries.entrySet().iterator();
        while (sourceEntries.hasNext()) {
            Map.Entry<String, ?> sourceEntry = sourceEntries.next();
            String sourceKey = sourceEntry.getKey();
            sourceKey.getClass();
            if (sourceKey.startsWith("rangeStage:") && AppUtils.equalsNullSafe(sourceEntry.getValue(), "running")) {
                staleEntries.put(sourceEntry.getKey(), sourceEntry.getValue());
            }
        }
        // For a key such as rangeStage:42, the text after the last colon parses to 42. A suffix
        // that is not a number gives null and is skipped, and only widgets whose state is loading
        // get a new attempt time.
        Iterator<String> staleKeys = staleEntries.keySet().iterator();
        while (staleKeys.hasNext()) {
            String sourceKey = staleKeys.next();
            sourceKey.getClass();
            Integer appWidgetId = IntParser.parseInt(StringUtils.afterLast(sourceKey, ':'));
            if (appWidgetId != null) {
                int widgetId = appWidgetId.intValue();
                if (AppUtils.equalsNullSafe(prefs.getString("rangeState:" + widgetId, ""), "loading")) {
                    WidgetRangeCache.markRangeAttemptNow(this, widgetId);
                }
            }
        }
        // Set before the request is built; if none is built, cancel() clears the flag again and
        // the job reports false.
        unnamed.WidgetRangeCache.jobRunning = true;
        Map params = WidgetRangeCache.INSTANCE.buildRangeRequest(this);
        rangeParams = params;
        if (params == null) {
            cancel();
            return false;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        try {
            // Removing the earlier timeout first means this loader has at most one pending
            // timeout.
            RangeTask prior = timeoutTask;
            if (prior != null) {
                handler.removeCallbacks(prior);
            }
            RangeTask timeoutTask = new RangeTask(this, 1);
            handler.postDelayed(timeoutTask, 20000L);
            this.timeoutTask = timeoutTask;
            // If the provider is not an EngineHelper, the cast throws ClassCastException, which
            // the catch block handles like any other failure.
            EngineHelper engineHelper = (EngineHelper) CameraPermissionHolder.getInstance().provider;
            engineHelper.attach(this);
            engineHelper.start(this, null);
            WeekWidgetRenderer.logTiming(this, "loader_ready ms=" + (SystemClock.elapsedRealtime() - startedAt));
            long pluginStartedAt = SystemClock.elapsedRealtime();
            DartEngine engine = new DartEngine(this, false);
            EngineBinding binding = engine.binding;
            List<EnginePlugin> dartPlugins = (List<EnginePlugin>) ArrayLists.of(new EnginePlugin[]{new JniPlugin(), new JniFlutterPlugin(), new DefaultPlugin()});
            for (EnginePlugin plugin : dartPlugins) {
                engine.plugins.registerPlugin(plugin);
            }
            WeekWidgetRenderer.logTiming(this, "engine_created ms=" + (SystemClock.elapsedRealtime() - pluginStartedAt));
            this.engine = engine;
            ChannelHandler channelHandler = (ChannelHandler) binding.channelHandler;
            // A null channel handler throws here and goes to the catch block.
            channelHandler.getClass();
            CalendarAccess.attachChannel(this, channelHandler);
            Completer completer = new Completer((ChannelHandler) binding.channelHandler, "calvedex/widget_range");
            completer.setHandler(new RangeResponseHandler(this, startedAt, engine, appWidgetManager));
            // Keep at least 150 ms between the job start and the finish task.
            long elapsedMs = SystemClock.elapsedRealtime() - startedAt;
            // With 40 ms elapsed the delay is 110 ms; with 200 ms elapsed it is −50, which is
            // clamped to 0 below; a negative elapsed time counts as 0, which gives 150.
            long finishDelayMs = 150 - (elapsedMs >= 0 ? elapsedMs : 0L);
            if (finishDelayMs < 0) {
                finishDelayMs = 0;
            }
            handler.postDelayed(new RangeFinishTask(this, startedAt, engine, engineHelper), finishDelayMs);
            return true;
        } catch (Exception e) {
            WeekWidgetRenderer.logTiming(this, "range_exception type=" + e.getClass().getSimpleName());
            Map<String, Object> params2 = rangeParams;
            if (params2 != null) {
                if (!AppUtils.equalsNullSafe(params2.get("prefetch"), Boolean.TRUE)) {
                    Object widgetId = params2.get("id");
                    // A missing id throws from inside the catch block and is not caught here.
                    widgetId.getClass();
                    WidgetRangeCache.markRangeAttemptNow(this, (Integer) widgetId);
                }
            }
            rangeParams = null;
            WidgetRangeCache.expireStaleRanges(WidgetRangeCache.INSTANCE, this);
            // Cancels the job, calls the callback and posts the 200 ms retry, because cancelled is
            // still false at this point.
            onRangeTimeout(this);
            WeekWidgetRenderer.repaintAll(this, true);
            return true;
        }
    }

    public final void finishRange() {
        if (cancelled) {
            return;
        }
        Map<String, Object> params = rangeParams;
        if (params != null) {
            Object widgetId = params.get("id");
            widgetId.getClass();
            int appWidgetId = (Integer) widgetId;
            if (!AppUtils.equalsNullSafe(params.get("prefetch"), Boolean.TRUE)) {
                Object revision = params.get("revision");
                SharedPreferences prefs = getSharedPreferences("week-widget-v1", 0);
                // Records the attempt only if the request's revision equals the stored
                // rangeRevision and its token equals this widget's rangeToken.
                if (AppUtils.equalsNullSafe(revision, prefs.getInt("rangeRevision", 0)) && AppUtils.equalsNullSafe(params.get("token"), prefs.getInt("rangeToken:" + appWidgetId, 0))) {
                    WidgetRangeCache.markRangeAttemptNow(this, appWidgetId);
                }
            }
        }
        // Prefetch and non-prefetch requests both go through this cleanup and the repaint.
        rangeParams = null;
        cancel();
        WeekWidgetRenderer.repaintAll(this, true);
    }
}
