/*
 * Singleton function that builds the next ChannelSegment from a numeric id and the previous
 * segment. The previous segment must be non-null and have a non-null channel, or the field access
 * or requireNonNull throws.
 */
package unnamed;

import java.util.Objects;

public final class ChannelSegmentCreator extends FunctionReferenceBase implements SegmentFunction {
    public static final ChannelSegmentCreator INSTANCE = new ChannelSegmentCreator(2, ChannelSegmentsCompanion.INSTANCE, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1, 0);

    @Override // unnamed.SegmentFunction
    public final Object createSegmentAt(Object id, Object previous) {
        // id may be any Number and is narrowed to a long, so an Integer 3 becomes 3L.
        long longValue = ((Number) id).longValue();
        ChannelSegment channelSegment = (ChannelSegment) previous;
        ChannelSegment sentinel = ChannelSegments.sentinelSegment;
        return new ChannelSegment(longValue, channelSegment, Objects.requireNonNull(channelSegment.channel), 0);
    }

    public ChannelSegmentCreator(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags, extra);
    }
}
