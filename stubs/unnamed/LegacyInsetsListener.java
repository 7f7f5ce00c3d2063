// Stands in for androidx.core's WindowInsetsAnimationCompat.Impl21 insets listener: no job reaches it.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Stands in for androidx.core's WindowInsetsAnimationCompat.Impl21 insets listener (no job reaches it). */
public class LegacyInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final Object callback;

    public LegacyInsetsListener(View view, Object callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return v.onApplyWindowInsets(insets);
    }
}
