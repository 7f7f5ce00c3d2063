/*
 * Runnable that performs one widget maintenance job chosen by taskId. The jobs are: starting a
 * startup write off-thread, refreshing widgets after calendar invalidation, waking the range
 * loader, expiring stale ranges, or repainting skins. Ids 0 to 4 pick fixed jobs, and any other id
 * gets the skin repaint. Several jobs share static state in WidgetRangeCache and PreviewRenderer.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import cn.calvedex.actionbox.widgets.WeekWidgetProvider;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WidgetUpdateTask implements Runnable {
    public final int taskId;
    public final Context context;

    public WidgetUpdateTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Context context = this.context;
        switch (taskId) {
            case 0:
                // Core size 0, keep-alive 0 and an unbounded queue mean execute starts one worker,
                // which exits once the queue is empty. The pool therefore needs no shutdown.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                WidgetUpdateTask task = new WidgetUpdateTask(context, 1);
                threadPoolExecutor.execute(task);
                return;
            case 1:
                // When started from case 0, this runs on that pool's worker thread rather than on
                // the caller's.
                InlineExecutor runner = new InlineExecutor();
                StartupWriter.write(context, runner, StartupWriter.DEFAULT_CALLBACK, false);
                return;
            case 2:
                ThreadPoolExecutor executor = CalendarAccess.executor;
                CalendarAccess.invalidate();
                // Local days are migrated while the device calendar is not allowed. This happens
                // before the revision bump and the repaint, so both see migrated data.
                if (!CalendarAccess.isAllowed(context)) {
                    WidgetRangeCache.migrateLocalDays(context);
                }
                WidgetRangeCache.bumpRangeRevision(context);
                WeekWidgetProvider.renderer.repaintAll(context, false);
                return;
            case 3:
                // The pending slot is cleared before the check, so it is empty whether or not a
                // job starts.
                WidgetRangeCache.pendingRunnable = null;
                // A job starts only if none is running and at least one range is still loading.
                if (!WidgetRangeCache.jobRunning && WidgetRangeCache.INSTANCE.hasLoadingRange(context)) {
                    WeekWidgetProvider.renderer.logTiming(context, "range_process_wake");
                    new WidgetRangeLoader(context, new SharedResourceProvider(8)).startRangeJob();
                    return;
                }
                return;
            case 4:
                WidgetRangeCache cache = WidgetRangeCache.INSTANCE;
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                // Each expired widget id is repainted only while the manager still returns info
                // for it, so ids of removed widgets are skipped.
                Iterator iterator = WidgetRangeCache.expireStaleRanges(cache, context).iterator();
                while (iterator.hasNext()) {
                    int widgetId = ((Number) iterator.next()).intValue();
                    if (manager.getAppWidgetInfo(widgetId) != null) {
                        WeekWidgetProvider.renderer.updateWidget(context, manager, widgetId, true);
                    }
                }
                // If ranges are still loading after expiry, another job is scheduled.
                if (WidgetRangeCache.INSTANCE.hasLoadingRange(context)) {
                    cache.scheduleRangeJob(context, false);
                    return;
                }
                return;
            default:
                // The timing covers only the synchronous repaint, not the preview posted
                // afterwards.
                long startedAt = SystemClock.elapsedRealtime();
                WeekWidgetProvider.renderer.repaintAll(context, true);
                Log.i("WidgetSkin", "repaint skin=" + WidgetTheme.getSkinName(context) + " durationMs=" + (SystemClock.elapsedRealtime() - startedAt));
                Handler mainHandler = PreviewRenderer.mainHandler;
                PreviewRenderer.pendingCount++;
                int id = PreviewRenderer.pendingCount;
                // Debounce: the previously queued preview is removed before the new one is posted.
                // Of two calls 200 ms apart, only the second runs, 600 ms after it. The
                // incremented pendingCount gives each task its own id.
                Runnable currentRun = PreviewRenderer.activeListener;
                if (currentRun != null) {
                    mainHandler.removeCallbacks(currentRun);
                }
                SkinPreviewTask queuedTask = new SkinPreviewTask(id, new SkinList(ClassArrays.toList(new String[]{"light", "standard", "month"})), context);
                mainHandler.postDelayed(queuedTask, 600L);
                PreviewRenderer.activeListener = queuedTask;
                return;
        }
    }
}
