/*
 * Implements the transition helper hooks by calling the matching View and ViewGroup methods
 * directly, with no added logic.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewTransitionImpl extends ViewTransitionBase {

    @Override
    public final void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public final void mapMatrixToGlobal(View view, Matrix pvr2Local) {
        // The matrix is changed in place to map view-local coordinates to on-screen ones, so
        // callers must pass a matrix they can overwrite.
        view.transformMatrixToGlobal(pvr2Local);
    }

    @Override
    public final void mapMatrixToLocal(ViewGroup ancestor, Matrix globalToPvrl) {
        // Works in the opposite direction: the matrix is changed in place to map on-screen
        // coordinates into the ancestor's local space.
        ancestor.transformMatrixToLocal(globalToPvrl);
    }

    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
