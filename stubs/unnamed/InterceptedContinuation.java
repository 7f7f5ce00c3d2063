// Stands in for kotlinx-coroutines' DispatchedContinuation (awaitReusability, reusable cancellable continuation).
package unnamed;

public abstract class InterceptedContinuation implements TaskContinuation {
    public SuspendedTask reusable;

    public void awaitReady() {
    }

    public SuspendedTask pendingTask() {
        return reusable;
    }
}
