// Stands in for kotlin-stdlib's BaseContinuationImpl (runs invokeSuspend and resumes the completion with its result).
package unnamed;

public abstract class BaseContinuation implements TaskContinuation {
    public final TaskContinuation parent;

    public BaseContinuation(TaskContinuation parent) {
        this.parent = parent;
    }

    public abstract Object invokeSuspend(Object result);

    public void releaseIntercepted() {
    }

    @Override
    public final void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome == SuspendMarkers.COROUTINE_SUSPENDED) {
            return;
        }
        releaseIntercepted();
        if (parent != null) {
            parent.resumeWith(outcome);
        }
    }
}
