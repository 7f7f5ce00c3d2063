// Stands in for the suspend function whose state machine SuspendingContinuation re-enters.
package unnamed;

public abstract class SuspendingSource {
    public abstract Object invoke(Object argument, TaskContinuation continuation);
}
