// Stands in for the receiver of kotlinx-coroutines' ::createSegment reference (BufferedChannelKt).
package unnamed;

public final class ChannelSegmentsCompanion {
    public static final ChannelSegmentsCompanion INSTANCE = new ChannelSegmentsCompanion();
}
