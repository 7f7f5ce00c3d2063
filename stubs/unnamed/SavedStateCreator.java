// Stands in for the checkable SavedState's Parcelable creator: the same merged creator as StateCreator.
package unnamed;

public class SavedStateCreator extends StateCreator {
    public SavedStateCreator(int kind) {
        super(kind);
    }
}
