/*
 * Job service that passes each start to RefreshScheduler with a callback holding itself and the
 * job parameters. Returning true keeps the job open until that callback responds, and onStopJob
 * asks for a reschedule.
 */
package cn.calvedex.actionbox.widgets;

import android.app.job.JobParameters;
import android.app.job.JobService;


import unnamed.JobCallback;
import unnamed.RefreshScheduler;

public final class WidgetCalendarRefreshJob extends JobService {
    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        RefreshScheduler.submit(this, true, new JobCallback(1, this, jobParameters));
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        return true;
    }
}
