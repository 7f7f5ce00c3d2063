// Stands in for a lifecycle observer group (kind 4: SavedStateHandleAttacher).
package unnamed;

public final class SavedStateHandleAttacher {
    public final int kind;
    public final Object target;

    public SavedStateHandleAttacher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
