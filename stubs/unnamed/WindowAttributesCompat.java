// Stands in for androidx.activity's setter of WindowManager.LayoutParams.layoutInDisplayCutoutMode.
package unnamed;

import android.view.WindowManager;

public final class WindowAttributesCompat {
    public static void setLayoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
