// Stands in for androidx.transition's ViewUtils bounds setter (applies a Rect to a view's left, top, right, bottom).
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class ViewBoundsHelper {
    public static void applyBounds(View view, Rect bounds) {
        view.setLeftTopRightBottom(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
