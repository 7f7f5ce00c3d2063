// Stands in for the ViewModelProvider.Factory that creates SavedStateHandlesVM.
package unnamed;

public final class bg0 {
    public final Object create(Class modelClass) {
        return new dg0();
    }
}
