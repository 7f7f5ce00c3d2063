// Stands in for androidx.core's ViewCompat.setOnApplyWindowInsetsListener: no job reaches it.
package unnamed;

import android.view.View;

/** Stands in for androidx.core's ViewCompat.setOnApplyWindowInsetsListener (no job reaches it). */
public final class ViewInsetsCompat {
    public static void setListener(View view, InsetsListener listener) {
        ViewCompatRegistry.views.put(view, listener);
    }
}
