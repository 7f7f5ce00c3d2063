package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class WindowLightStatusBar extends StatusBarBase {
    public WindowLightStatusBar(Window window) {
        super(window);
    }

    @Override
    public final void setLightStatusBar(boolean isLight) {
        Window window = this.window;
        if (isLight) {
            // clear FLAG_TRANSLUCENT_STATUS, set FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // Light mode ORs in the light status bar bit and keeps every other visibility bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return;
        }
        // Leaving light mode only clears that bit; the window flags set
        // above stay.
        View decorView2 = window.getDecorView();
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
