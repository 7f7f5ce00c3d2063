/*
 * Maps an object to an int by kind: kind 0 returns ChannelStats.length, and every other kind, 1
 * included, returns SegmentHeader.value, so a mismatched object type throws ClassCastException.
 */
package unnamed;

import java.util.function.ToIntFunction;

public final class IntValueExtractor implements ToIntFunction {
    public final int kind;

    public IntValueExtractor(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        int i = this.kind;
        switch (i) {
            case 1:
                return ((SegmentHeader) obj).value;
            default:
                return ((SegmentHeader) obj).value;
            case 0:
                return ((ChannelStats) obj).length;
        }
    }
}
