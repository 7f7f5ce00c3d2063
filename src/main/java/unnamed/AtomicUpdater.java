package unnamed;

public final class AtomicUpdater extends AtomicHelper {
    @Override
    public final void setNext(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean casTail(Root root, Waiter expect, Waiter update) {
        synchronized (root) {
            if (root.tail != expect) {
                return false;
            }
            root.tail = update;
            return true;
        }
    }

    @Override
    public final boolean casResult(Root root, Object expect, Object result) {
        synchronized (root) {
            if (root.result != expect) {
                return false;
            }
            root.result = result;
            return true;
        }
    }

    /**
     * Only the expected state is checked; a successful swap always stores State.EMPTY, never a
     * value chosen by the caller.
     */
    @Override
    public final boolean casState(Root root, State expect) {
        synchronized (root) {
            if (root.state != expect) {
                return false;
            }
            root.state = State.EMPTY;
            return true;
        }
    }

    public AtomicUpdater() {
        super(0);
    }
}
