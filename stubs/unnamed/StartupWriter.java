// Stands in for androidx.profileinstaller.ProfileInstaller (writeProfile and EMPTY_DIAGNOSTICS). There
// is no ART baseline profile to install under this host, so the write does nothing.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class StartupWriter {
    public static final Object DEFAULT_CALLBACK = new Object();

    private StartupWriter() {
    }

    public static void write(Context context, Executor executor, Object diagnostics, boolean force) {
    }
}
