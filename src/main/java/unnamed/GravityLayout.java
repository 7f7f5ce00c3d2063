/*
 * Arranges children that carry WindowManager.LayoutParams, placing each by its gravity and x/y
 * offsets the way a window is placed on screen. onMeasure lets every child be at most this view's
 * spec size, and onLayout then positions each measured child inside this view's own bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class GravityLayout extends ViewGroup {
    public final Rect parentBounds = new Rect();
    public final Rect childBounds = new Rect();

    public GravityLayout(Context context) {
        super(context);
    }

    // Places each child by its window gravity and x/y offsets.
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // A child whose params are not WindowManager.LayoutParams causes a ClassCastException
            // here.
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) child.getLayoutParams();
            // Children are placed in this view's own coordinates, so the bounds start at 0, 0.
            parentBounds.set(0, 0, right - left, bottom - top);
            // Example: gravity TOP|LEFT with x 10, y 20 and a 100 by 50 child gives bounds 10, 20,
            // 110, 70.
            Gravity.apply(lp.gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), parentBounds, lp.x, lp.y, childBounds);
            child.layout(childBounds.left, childBounds.top, childBounds.right, childBounds.bottom);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int index = 0; index < getChildCount(); index++) {
            // AT_MOST lets each child be smaller than this view but never larger.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
            getChildAt(index).measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
        // This view's own size comes from the default onMeasure, not from its children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
