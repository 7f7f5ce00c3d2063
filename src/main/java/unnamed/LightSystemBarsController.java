package unnamed;

import android.view.Window;

public final class LightSystemBarsController extends SystemBarsController {
    public LightSystemBarsController(Window window) {
        super(window);
    }

    @Override
    public final void setLightStatusBars(boolean z) {
        insetsController.setSystemBarsAppearance(z ? 8 : 0, 8);
    }

    @Override
    public final void setLightNavigationBars(boolean z) {
        insetsController.setSystemBarsAppearance(z ? 16 : 0, 16);
    }
}
