/*
 * Attaches an invisible overlay view to a ViewGroup so that window-insets and insets-animation
 * callbacks reach this holder, and records the group's background color when it is a
 * ColorDrawable. The overlay gets an insets listener plus an animation callback: the platform
 * callback on API 30 and up, or a tagged apply-insets listener on older releases. It is then added
 * as the group's first child, unless a child's attachment state differs from the group's, in which
 * case an attach-state listener on that child handles it.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class InsetsHolder {

    public final InsetsOverlayView overlayView;

    public InsetsSnapshot currentInterpolator = InsetsSnapshot.EMPTY;

    /**
     * Both snapshots start as the same EMPTY instance.
     */
    public InsetsSnapshot targetInterpolator = currentInterpolator;

    public final ArrayList pendingCallbacks = new ArrayList();

    public int backgroundColor;

    public InsetsHolder(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        // Any non-ColorDrawable background, including none, records 0.
        this.backgroundColor = (background instanceof ColorDrawable) ? ((ColorDrawable) background).getColor() : 0;
        InsetsOverlayView overlay = new InsetsOverlayView(this, viewGroup.getContext(), viewGroup);
        this.overlayView = overlay;
        // The overlay takes no space and never draws itself.
        overlay.setVisibility(View.GONE);
        this.overlayView.setWillNotDraw(true);
        MultiDispatchHandler dispatchHandler = new MultiDispatchHandler(7, this);
        WeakHashMap views = ViewCompatRegistry.views;
        ViewInsetsCompat.setListener(this.overlayView, dispatchHandler);
        CameraPermissionHolder permissionHolder = new CameraPermissionHolder(this);
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsAnimationApi30.setCallback(this.overlayView, permissionHolder);
        } else {
            // Older releases route insets animations through a tagged apply-insets listener.
            PathInterpolator interpolator = InsetsAnimationLegacy.DEFAULT_INTERPOLATOR;
            LegacyInsetsListener listener = new LegacyInsetsListener(this.overlayView, permissionHolder);
            this.overlayView.setTag(2131230941, listener);
            // The legacy listener is installed directly only when the overlay has no value under
            // either of the other two tags.
            if (this.overlayView.getTag(2131230931) == null && this.overlayView.getTag(2131230932) == null) {
                this.overlayView.setOnApplyWindowInsetsListener(listener);
            }
        }
        int childCount = viewGroup.getChildCount();
        View view = null;
        // Scans children from last to first and stops at the first whose attachment state differs
        // from the group's.
        while (true) {
            childCount--;
            if (childCount < 0) {
                break;
            }
            View child = viewGroup.getChildAt(childCount);
            if (child.isAttachedToWindow() != viewGroup.isAttachedToWindow()) {
                view = child;
                break;
            }
        }
        if (view == null) {
            // Index 0 places the overlay before every other child in drawing order.
            viewGroup.addView(this.overlayView, 0);
        } else {
            view.addOnAttachStateChangeListener(new AttachStateListener(viewGroup, this.overlayView));
        }
    }
}
