// Stands in for customview AbsSavedState.EMPTY_STATE's anonymous class (the "no super state" sentinel).
package unnamed;

public class EmptyState extends AbsSavedState {
}
