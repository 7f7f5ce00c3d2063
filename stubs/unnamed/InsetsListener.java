// Stands in for androidx.core's OnApplyWindowInsetsListener: no job reaches it.
package unnamed;

import android.view.View;

/** Stands in for androidx.core's OnApplyWindowInsetsListener (no job reaches it). */
public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
