package unnamed;

import android.content.Context;

/**
 * The watchdog's follow-up (kind 15), also run by RangeTask after a range run: while some range
 * is still loading or a month prefetch is pending, the range job is asked for again.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Context context;

    public DelayedTask(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        boolean prefetchPending = false;
        for (String key : context.getSharedPreferences("week-widget-v1", 0).getAll().keySet()) {
            prefetchPending |= key.startsWith("prefetch:");
        }
        if (WidgetRangeCache.hasLoadingRange(context) || prefetchPending) {
            WidgetRangeCache.INSTANCE.scheduleRangeJob(context, false);
        }
    }
}
