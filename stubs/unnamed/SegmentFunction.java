// Stands in for kotlin-stdlib's Function2 as kotlinx-coroutines' createSegment reference implements it.
package unnamed;

public interface SegmentFunction {
    Object createSegmentAt(Object id, Object prev);
}
