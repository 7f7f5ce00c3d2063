// Stands in for androidx.profileinstaller's inline executor (ProfileInstallReceiver's Runnable::run).
package unnamed;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
