/*
 * A cancellable job completion node that hands the cancellation cause to a CompletionCallback,
 * guarded by an atomic flag changed through a field updater on a volatile int.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancellableOnce extends JobCompletionNode {
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancellableOnce.class, "_invoked$volatile");
    public final CompletionCallback callback;
    /**
     * Stays 0 until the first onCancelled wins the swap to 1, and is never reset.
     */
    private volatile int _invoked$volatile = 0;

    public CancellableOnce(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        // the callback runs at most once
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.callback.invoke(cause);
        }
    }
}
