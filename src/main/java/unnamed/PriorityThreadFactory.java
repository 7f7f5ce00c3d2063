package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the range loader's background thread, which parses payloads, at the given priority.
 */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "widget-range");
        thread.setPriority(priority);
        thread.setDaemon(true);
        return thread;
    }
}
