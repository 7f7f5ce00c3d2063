// Stands in for androidx.core's WindowInsetsAnimationCompat.Impl30.setCallback: no job reaches it.
package unnamed;

import android.view.View;

/** Stands in for androidx.core's WindowInsetsAnimationCompat.Impl30.setCallback (no job reaches it). */
public final class InsetsAnimationApi30 {
    public static void setCallback(View view, Object callback) {
    }
}
