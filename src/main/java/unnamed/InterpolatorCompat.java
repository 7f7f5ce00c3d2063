/*
 * Picks a window-insets animation track by platform level, wrapping a platform-created animation
 * on API 30 and newer and using a legacy track otherwise.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class InterpolatorCompat {
    public AnimationTrack impl;

    public InterpolatorCompat(int i, Interpolator interpolator, long j) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new PlatformAnimationTrack(InsetsAnimations.createAnimation(i, interpolator, j));
        } else {
            this.impl = new LegacyAnimationTrack(i, interpolator, j);
        }
    }
}
