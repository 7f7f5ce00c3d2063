// Stands in for kotlinx-coroutines' CancellableContinuationImpl (delegate and resume mode).
package unnamed;

public class CancellableContinuationImpl {
    public final Continuation delegate;
    public final int mode;
    public boolean reusable = true;

    public CancellableContinuationImpl(Continuation delegate, int mode) {
        this.delegate = delegate;
        this.mode = mode;
    }

    /** True when it can be used again. */
    public final boolean resetStateReusable() {
        return reusable;
    }
}
