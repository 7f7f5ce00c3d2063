// Stands in for androidx.core's insets-tracking overlay view: no job reaches it.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stands in for androidx.core's insets-tracking overlay view (no job reaches it). */
public class InsetsOverlayView extends View {
    public final InsetsHolder holder;
    public final ViewGroup parent;

    public InsetsOverlayView(InsetsHolder holder, Context context, ViewGroup parent) {
        super(context);
        this.holder = holder;
        this.parent = parent;
    }
}
