package unnamed;

import android.appwidget.AppWidgetManager;

import java.util.Map;

/**
 * The Java side of the channel calvedex/widget_range, which the Dart entrypoint of a range run
 * calls: "request" answers the range that WidgetRangeCache picked (null when it is no longer
 * current); "complete" takes the payload text (null when Dart could not build it), which is
 * checked and stored before the reply; "finish" ends the run, counting an attempt when nothing was
 * stored, and ends the job.
 */
public final class RangeResponseHandler implements MethodCallHandler {
    public static final String METHOD_REQUEST = "request";
    public static final String METHOD_COMPLETE = "complete";
    public static final String METHOD_FINISH = "finish";

    public final WidgetRangeLoader loader;
    public final long startedAt;
    public final DartEngine engine;
    public final AppWidgetManager appWidgetManager;

    public RangeResponseHandler(WidgetRangeLoader loader, long startedAt, DartEngine engine, AppWidgetManager appWidgetManager) {
        this.loader = loader;
        this.startedAt = startedAt;
        this.engine = engine;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        WidgetRangeLoader loader = this.loader;
        boolean current = !loader.cancelled && loader.engine == engine;
        Map params = loader.rangeParams;
        switch (call.method) {
            case METHOD_REQUEST:
                result.success(current && params != null && WidgetRangeCache.isRequestCurrent(loader, params) ? params : null);
                return;
            case METHOD_COMPLETE:
                if (!current || params == null) {
                    result.success(null);
                    return;
                }
                // Parsed on the loader's thread, then checked and stored on the main thread, which
                // replies.
                WidgetRangeLoader.executor.execute(new WeekWidgetRangeTask(loader, params, (String) call.arguments, engine, appWidgetManager, startedAt, (PluginResult) result));
                return;
            case METHOD_FINISH:
                result.success(null);
                if (current) {
                    loader.finishRange();
                    loader.callback.get();
                    loader.handler.postDelayed(new RangeTask(loader, 0), 200L);
                }
                return;
            default:
                result.notImplemented();
        }
    }
}
