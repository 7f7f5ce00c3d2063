// Stands in for androidx.core's WindowInsetsControllerCompat.Impl23 base (system-bar appearance through window flags).
package unnamed;

import android.view.Window;

public abstract class StatusBarBase {
    public final Window window;

    public StatusBarBase(Window window) {
        this.window = window;
    }

    public abstract void setLightStatusBar(boolean light);
}
