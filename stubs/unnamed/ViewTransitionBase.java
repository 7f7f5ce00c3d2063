// Stands in for androidx.transition's ViewUtilsBase (view calls a transition needs).
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

/**
 * Abstract view operations a transition needs; subclasses supply each.
 */
public abstract class ViewTransitionBase {
    public abstract void setTransitionVisibility(View view, int visibility);

    public abstract void mapMatrixToGlobal(View view, Matrix matrix);

    public abstract void mapMatrixToLocal(ViewGroup view, Matrix matrix);

    public abstract float getTransitionAlpha(View view);

    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);
}
