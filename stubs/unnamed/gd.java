// Stands in for kotlinx-coroutines' CancellableContinuationImpl (delegate and resume mode).
package unnamed;

public class gd {
    public final ih delegate;
    public final int mode;
    public boolean reusable = true;

    public gd(ih delegate, int mode) {
        this.delegate = delegate;
        this.mode = mode;
    }

    /** resetStateReusable: true when it can be used again. */
    public final boolean v() {
        return reusable;
    }
}
