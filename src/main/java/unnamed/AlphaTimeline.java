/*
 * Maps a timestamp to a two-phase value from public timing fields that callers set directly.
 */
package unnamed;

public final class AlphaTimeline {
    public float endAlpha;
    public int fadeOutDuration;
    public long fadeOutStartTime;
    public float fadeOutFraction;
    public int holdDuration;
    public int inDuration;
    public long startTime;
    public long endTime;
    public float startAlpha;

    public final float alphaAt(long time) {
        long start = this.startTime;
        if (time >= start) {
            long fadeOutStart = this.fadeOutStartTime;
            // A negative fadeOutStartTime means there is no second phase. The first phase rises
            // from 0 to 0.5 over inDuration. The second runs from 1 - fadeOutFraction to 1; for
            // example, a fraction of 0.25 gives 0.75 to 1.
            return (fadeOutStart < 0 || time < fadeOutStart) ? NumberBounds.clamp(((float) (time - start)) / this.inDuration, 0.0f, 1.0f) * 0.5f : NumberBounds.clamp(((float) (time - fadeOutStart)) / this.fadeOutDuration, 0.0f, 1.0f) * this.fadeOutFraction + (1.0f - this.fadeOutFraction);
        }
        return 0.0f;
    }
}
