/*
 * Watchdog job that expires stale widget ranges. It repaints each returned widget that is still
 * installed, passing true to the renderer, then posts a delayed task to the main looper 200 ms
 * later. It returns false because the job's own work is finished on return, so the delayed task
 * runs after the job has ended.
 */
package cn.calvedex.actionbox.widgets;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.os.Handler;
import android.os.Looper;

import unnamed.DelayedTask;
import unnamed.WidgetRangeCache;

public final class WidgetRangeWatchdog extends JobService {
    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        Iterable widgetIds = WidgetRangeCache.expireStaleRanges(WidgetRangeCache.INSTANCE, this);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        for (Number number : (Iterable<Number>) widgetIds) {
            int widgetId = number.intValue();
            // Ids whose widget has been removed are skipped.
            if (appWidgetManager.getAppWidgetInfo(widgetId) != null) {
                WeekWidgetProvider.renderer.updateWidget(this, appWidgetManager, widgetId, true);
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(15, this), 200L);
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
