package unnamed;

/**
 * Runs a Function0 on a pool; kind is always 11 at the call sites.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object function;

    public TaskRunner(int kind, Object function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void run() {
        ((Function0) function).invoke();
    }
}
