// Stands in for androidx.core's WindowInsetsControllerCompat.Impl (system-bar appearance through the window's WindowInsetsController).
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public abstract class SystemBarsController {
    public final WindowInsetsController insetsController;

    public SystemBarsController(Window window) {
        this.insetsController = window.getInsetsController();
    }

    public abstract void setLightStatusBars(boolean light);

    public abstract void setLightNavigationBars(boolean light);
}
