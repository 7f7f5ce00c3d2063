// Stands in for the ViewModelProvider.Factory that creates SavedStateHandlesVM.
package unnamed;

public final class SavedStateHandlesVMFactory {
    public final Object create(Class modelClass) {
        return new SavedStateHandlesVM();
    }
}
