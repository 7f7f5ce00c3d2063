// Stands in for a (unidentified) library record whose int value a ToIntFunction lambda group reads.
package unnamed;

public class SegmentHeader {
    public int value;
}
