// Stands in for kotlinx-coroutines' DispatchedContinuation (its reusable cancellable continuation).
package unnamed;

public class DispatchedContinuation implements Continuation {
    public CancellableContinuationImpl reusable;

    public final CancellableContinuationImpl claimReusableCancellableContinuation() {
        CancellableContinuationImpl claimed = reusable;
        reusable = null;
        return claimed;
    }
}
