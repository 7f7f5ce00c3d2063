// Stands in for AndroidX concurrent-futures' AbstractResolvableFuture (its waiters, value and listeners).
package unnamed;

public class Root {
    public volatile Waiter tail;
    public volatile Object result;
    public volatile State state;
}
