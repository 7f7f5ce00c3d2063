// Stands in for kotlinx-coroutines' CompletedExceptionally (a failure cause and whether it was handled).
package unnamed;

public class FailedState {
    public final Throwable cause;
    public volatile boolean handled;

    public FailedState(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
