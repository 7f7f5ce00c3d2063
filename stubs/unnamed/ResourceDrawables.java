// Stands in for AppCompat's AppCompatResources.getDrawable.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Calls Context.getDrawable directly, without AppCompat's compat inflation or tinting.
 */
public final class ResourceDrawables {
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
