// Stands in for kotlinx-coroutines' BufferedChannelKt (NULL_SEGMENT).
package unnamed;

public final class ChannelSegments {
    public static final ChannelSegment sentinelSegment = new ChannelSegment(-1, null, null, 3);
}
