/*
 * Job service for loading widget ranges. A start is refused while WidgetRangeCache reports a job
 * already running; otherwise a loader is built with a callback carrying the job parameters, and
 * the loader's start result decides whether the job stays open. The loader is kept so that both a
 * system stop and service destruction can cancel it. A stop is logged with its reason and is not
 * rescheduled.
 */
package cn.calvedex.actionbox.widgets;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import unnamed.JobCallback;
import unnamed.WeekWidgetRenderer;
import unnamed.WidgetRangeCache;
import unnamed.WidgetRangeLoader;

public final class WidgetRangeJob extends JobService {
    public WidgetRangeLoader rangeLoader;

    @Override
    public final void onDestroy() {
        WidgetRangeLoader widgetRangeLoader = this.rangeLoader;
        if (widgetRangeLoader != null) {
            widgetRangeLoader.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        // Returning false tells the scheduler this job has already finished.
        if (WidgetRangeCache.jobRunning) {
            return false;
        }
        WidgetRangeLoader widgetRangeLoader = new WidgetRangeLoader(this, new JobCallback(2, this, jobParameters));
        this.rangeLoader = widgetRangeLoader;
        return widgetRangeLoader.startRangeJob();
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        // Stop reasons exist only from Android 12 (API 31); on older versions -1 is logged.
        WeekWidgetRenderer.logTiming(this, "range_job_stop reason=" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? jobParameters.getStopReason() : -1));
        WidgetRangeLoader widgetRangeLoader = this.rangeLoader;
        if (widgetRangeLoader == null) {
            return false;
        }
        widgetRangeLoader.cancel();
        return false;
    }
}
