/*
 * Abstract FrameLayout base whose subclasses must position a child from its layout parameters.
 */
package unnamed;

import android.widget.FrameLayout;

public abstract class         OverlayFrameLayout extends    FrameLayout {

    public   abstract void          layoutChild(FrameLayout.LayoutParams params);

    protected                     OverlayFrameLayout() {
        // Passes a null context up to FrameLayout.
        super(null);
    }
}
