// Stands in for Gson's Gson.getAdapter (the adapter registry).
package unnamed;

public abstract class AdapterRegistry {
    public abstract ValueAdapter adapterFor(TypeRef type);
}
