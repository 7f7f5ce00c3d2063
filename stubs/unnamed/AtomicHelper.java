// Stands in for the AtomicHelper of AndroidX concurrent-futures' AbstractResolvableFuture (compare-and-set of waiters, value and listeners).
package unnamed;

public abstract class AtomicHelper {
    public final int kind;

    public AtomicHelper(int kind) {
        this.kind = kind;
    }

    public abstract void setNext(Waiter waiter, Waiter next);

    public abstract void setThread(Waiter waiter, Thread thread);

    public abstract boolean casTail(Root root, Waiter expect, Waiter update);

    public abstract boolean casResult(Root root, Object expect, Object update);

    public abstract boolean casState(Root root, State expect);
}
