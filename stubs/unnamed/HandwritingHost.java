// Stands in for Flutter's ScribeChannel (the channel side that the stylus-handwriting plugin registers itself on).
package unnamed;

public class HandwritingHost {
    public StylusHandwritingHelper handwritingHelper;
}
