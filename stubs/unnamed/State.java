// Stands in for AndroidX concurrent-futures' AbstractResolvableFuture.Listener (EMPTY = the tombstone).
package unnamed;

public class State {
    public static final State EMPTY = new State();
}
