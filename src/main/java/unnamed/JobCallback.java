package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Ends a job once its work is done: kind 1 for the calendar refresh job (8043), kind 2 for the
 * range job (8042). Neither asks JobScheduler for a reschedule.
 */
public final class JobCallback implements Provider {
    public final int kind;
    public final JobService service;
    public final JobParameters params;

    public JobCallback(int kind, JobService service, JobParameters params) {
        this.kind = kind;
        this.service = service;
        this.params = params;
    }

    @Override
    public final Object get() {
        service.jobFinished(params, false);
        // A content-triggered job fires once: the calendar job is scheduled again to keep watching.
        if (kind == 1) {
            WeekWidgetRenderer.scheduleRefreshJob(service, true);
        }
        return null;
    }
}
