// Stands in for androidx.core's WindowInsetsAnimationCompat.Impl21 (the animation track before API 30).
package unnamed;

import android.view.animation.Interpolator;

public class LegacyAnimationTrack extends AnimationTrack {
    public LegacyAnimationTrack(int kind, Interpolator interpolator, long durationMs) {
        super(kind, interpolator, durationMs);
    }
}
