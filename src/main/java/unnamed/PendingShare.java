package unnamed;

/**
 * One read in progress: its staging task (ShareTask), the CancellationSignal of the copy, the
 * ShareTimeoutTask and the worker's Future. isInitial is true for the launch intent's read.
 */
public final class PendingShare {
    public Object task;
    public boolean isInitial;
    public Object cancellationSignal;
    public Object timeout;
    public Object future;
}
