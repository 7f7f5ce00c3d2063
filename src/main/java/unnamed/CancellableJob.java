/*
 * Context part for a job that can be cancelled with a given cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ContextPart {
    public static final JobKey key = JobKey.INSTANCE;

    void cancel(CancellationException cause);
}
