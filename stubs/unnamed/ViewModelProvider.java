// Stands in for AndroidX lifecycle's ViewModelProvider (get by key and class).
package unnamed;

public final class ViewModelProvider {
    public final ViewModelStore store;
    public final SavedStateHandlesVMFactory factory;
    public final CreationExtras extras;

    public ViewModelProvider(ViewModelStore store, SavedStateHandlesVMFactory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public final Object get(Class modelClass, String key) {
        Object model = store.map.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            // A replaced model is not cleared here, unlike AndroidX's ViewModelStore.put.
            store.map.put(key, model);
        }
        return model;
    }
}
