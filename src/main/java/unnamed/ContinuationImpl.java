/*
 * Continuation base that caches the context of the continuation it wraps. On release, it waits on
 * an intercepted continuation and detaches that continuation's pending task, then marks itself
 * completed.
 */
package unnamed;

public abstract class ContinuationImpl extends BaseContinuation {
    public transient TaskContinuation completion;
    public final CoroutineContext context;

    public ContinuationImpl(TaskContinuation continuation) {
        super(continuation);
        this.context = continuation != null ? continuation.getContext() : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void releaseIntercepted() {
        TaskContinuation intercepted = this.completion;
        // Nothing is detached when no continuation is recorded or the recorded one is this object;
        // the completed marker is still stored below.
        if (intercepted != null && intercepted != this) {
            ContextElement element = this.context.get(MainDispatcher.key);
            Interceptor interceptor = (Interceptor) element;
            InterceptedContinuation pending = (InterceptedContinuation) intercepted;
            pending.awaitReady();
            SuspendedTask task = pending.pendingTask();
            if (task != null) {
                task.detach();
            }
        }
        this.completion = CompletedMarker.INSTANCE;
    }
}
