package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The candidates that selectPayload weighs, produced only when asked for: the snapshot that the
 * app published last, the widget's own stored range, then the cached month of its anchor.
 */
public final class PayloadCandidateSource {
    public final JSONObject cachedMonth;
    public final Context context;
    public final int appWidgetId;
    public CandidateIterator scope;
    public int step;

    public PayloadCandidateSource(JSONObject cachedMonth, Context context, int appWidgetId, CandidateIterator scope) {
        this.cachedMonth = cachedMonth;
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.scope = scope;
    }

    // Puts the next candidate into the iterator; false once every candidate was given.
    public final boolean yieldNext() {
        switch (step++) {
            case 0:
                scope.nextValue = WidgetRangeCache.loadMonthJson(context, "snapshot");
                return true;
            case 1:
                scope.nextValue = WidgetRangeCache.loadMonthJson(context, "range:" + appWidgetId);
                return true;
            case 2:
                scope.nextValue = cachedMonth;
                return true;
            default:
                return false;
        }
    }
}
