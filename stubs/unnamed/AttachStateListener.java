// Stands in for androidx.core's attach-state listener that adds the insets overlay view to its parent: no job reaches it.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Adds the insets overlay to its parent once the parent is attached (no job reaches it). */
public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ViewGroup parent;
    public final View overlay;

    public AttachStateListener(ViewGroup parent, View overlay) {
        this.parent = parent;
        this.overlay = overlay;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        parent.addView(overlay, 0);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
