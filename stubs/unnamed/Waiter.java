// Stands in for AndroidX concurrent-futures' AbstractResolvableFuture.Waiter.
package unnamed;

public class Waiter {
    public volatile Waiter next;
    public volatile Thread thread;
}
