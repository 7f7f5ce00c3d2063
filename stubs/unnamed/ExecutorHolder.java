// Stands in for kotlin-stdlib's lazy (kotlin.SynchronizedLazyImpl); EXECUTOR is a shared executor under the same name.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private Provider provider;
    private Function0 initializer;
    private boolean initialized;
    private Object value;

    public ExecutorHolder(Provider provider) {
        this.provider = provider;
    }

    public ExecutorHolder(Function0 initializer) {
        this.initializer = initializer;
    }

    /**
     * Locks on every call; kotlin-stdlib's synchronized lazy skips the lock once a value is
     * stored.
     */
    public final synchronized Object get() {
        if (!initialized) {
            value = provider != null ? provider.get() : initializer.invoke();
            initialized = true;
            provider = null;
            initializer = null;
        }
        return value;
    }
}
