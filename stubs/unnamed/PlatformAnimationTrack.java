// Stands in for androidx.core's WindowInsetsAnimationCompat.Impl30 (an animation track over a platform WindowInsetsAnimation).
package unnamed;

import android.view.WindowInsetsAnimation;

public class PlatformAnimationTrack extends AnimationTrack {
    public final WindowInsetsAnimation animation;

    public PlatformAnimationTrack(WindowInsetsAnimation animation) {
        super(animation.getTypeMask(), animation.getInterpolator(), animation.getDurationMillis());
        this.animation = animation;
    }

    @Override
    public void setProgress(float f) {
        animation.setFraction(f);
        super.setProgress(f);
    }
}
