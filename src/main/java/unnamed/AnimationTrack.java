/*
 * Holds one animation's kind, interpolator, duration and raw progress. Callers set progress and
 * read back the eased value, and subclasses may override getScale, which returns 1.0 here.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimationTrack {
    public final Interpolator interpolator;
    public final long durationMs;
    public float progress;
    public final int kind;

    public AnimationTrack(int kind, Interpolator interpolator, long durationMs) {
        this.kind = kind;
        this.interpolator = interpolator;
        this.durationMs = durationMs;
    }

    public float getScale() {
        return 1.0f;
    }

    public long getDuration() {
        return this.durationMs;
    }

    public float getInterpolatedProgress() {
        float progress = this.progress;
        Interpolator interpolator = this.interpolator;
        // A null interpolator makes the track linear, so a progress of 0.3 comes back as 0.3.
        return interpolator != null ? interpolator.getInterpolation(progress) : progress;
    }

    public int getKind() {
        return this.kind;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
