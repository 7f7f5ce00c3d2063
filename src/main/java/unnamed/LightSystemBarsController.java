/*
 * Turns the light appearance of the window's status bar and navigation bar on or off through the
 * insets controller inherited from SystemBarsController.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public final class LightSystemBarsController extends SystemBarsController {
    public LightSystemBarsController(Window window) {
        super(window);
    }

    @Override
    public final void setLightStatusBars(boolean light) {
        // The mask limits the change to this one flag: passing the flag sets it, passing 0 clears
        // it, and other appearance bits stay as they are.
        insetsController.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public final void setLightNavigationBars(boolean light) {
        insetsController.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
