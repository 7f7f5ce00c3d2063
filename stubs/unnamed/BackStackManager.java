// Stands in for androidx.fragment's FragmentManager (pending back operation, back-stack index, pending actions).
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BackStackManager {
    public BackStackOperation pendingBackOperation;
    public final ArrayList listeners = new ArrayList();
    public final AtomicInteger backStackIndex = new AtomicInteger();

    public static boolean isLoggingEnabled(int level) {
        return FragmentDebug.isLoggingEnabled(level);
    }

    /**
     * Empty here, whereas FragmentManager queues the operation for later execution.
     */
    public void enqueue(BackStackOperation operation) {
    }

    public void executePendingActions(boolean allowStateLoss) {
    }

    public void updateBackCallback() {
    }
}
