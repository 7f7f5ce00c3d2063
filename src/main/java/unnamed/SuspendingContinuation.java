/*
 * Records the resumed value and calls the delegate again with itself as continuation; the
 * remaining fields hold state for that delegate.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {
    public final SuspendingSource delegate;
    public Object result;
    public int label;
    public SuspendingSource owner;
    public LockHandle lock;
    public ScopeHandle scope;
    public FlowState flow;
    public Object firstValue;

    public SuspendingContinuation(SuspendingSource delegate, ContinuationImpl completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of label and keeps its lower bits; label 1 becomes Integer.MIN_VALUE +
        // 1.
        this.label |= Integer.MIN_VALUE;
        // The delegate's answer is handed on: its value, or the suspended marker.
        return this.delegate.invoke(null, this);
    }
}
