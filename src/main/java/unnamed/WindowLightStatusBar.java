package unnamed;

import android.view.View;
import android.view.Window;

public final class WindowLightStatusBar extends StatusBarBase {
    public WindowLightStatusBar(Window window) {
        super(window);
    }

    @Override
    public final void setLightStatusBar(boolean isLight) {
        Window window = this.window;
        if (isLight) {
            // clear FLAG_TRANSLUCENT_STATUS, set FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            // Light mode ORs in bit 0x2000 (light status bar) and keeps every other visibility bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            return;
        }
        // Leaving light mode only clears bit 0x2000, since -8193 is ~0x2000; the window flags set
        // above stay.
        View decorView2 = window.getDecorView();
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-8193));
    }
}
