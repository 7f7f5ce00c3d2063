// Stands in for AndroidX lifecycle's ViewModelProvider (get by key and class).
package unnamed;

public final class v9 {
    public final hr0 store;
    public final bg0 factory;
    public final zh extras;

    public v9(hr0 store, bg0 factory, zh extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public final Object u(Class modelClass, String key) {
        Object model = store.map.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            store.map.put(key, model);
        }
        return model;
    }
}
