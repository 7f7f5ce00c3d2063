// Stands in for a (unidentified) library record whose int length a ToIntFunction lambda group reads.
package unnamed;

public class ChannelStats {
    public int length;
}
