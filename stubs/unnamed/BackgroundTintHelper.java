// Stands in for AppCompat's AppCompatBackgroundHelper (background tint of a view).
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundTintHelper {
    public final View view;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    public BackgroundTintHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    public void applyTint() {
    }

    public ColorStateList getTintList() {
        return tintList;
    }

    public PorterDuff.Mode getTintMode() {
        return tintMode;
    }

    /**
     * The tint is only stored and never reaches the background drawable, whereas AppCompat applies
     * it at once.
     */
    public void setTintList(ColorStateList tint) {
        tintList = tint;
    }

    public void setTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
    }

    public void onBackgroundDrawableSet() {
    }

    public void onBackgroundResourceSet(int resId) {
    }
}
