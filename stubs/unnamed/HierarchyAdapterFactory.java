// Stands in for the factory of Gson's TypeAdapters.newTypeHierarchyFactory (holds the hierarchy adapter).
package unnamed;

public class HierarchyAdapterFactory {
    public final ValueAdapter adapter;

    public HierarchyAdapterFactory(ValueAdapter adapter) {
        this.adapter = adapter;
    }
}
