// Stands in for androidx.core's WindowInsetsAnimationCompat.Impl21 (its default interpolator).
package unnamed;

import android.view.animation.PathInterpolator;

/** Stands in for androidx.core's WindowInsetsAnimationCompat.Impl21 (its default interpolator). */
public final class InsetsAnimationLegacy {
    public static final PathInterpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
}
