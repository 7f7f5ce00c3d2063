/*
 * Runs the runnable on a thread named "fonts-androidx" that first sets its Android priority to 10,
 * background level.
 */
package unnamed;

import android.os.Process;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        priority = 10;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(this.priority);
        super.run();
    }
}
