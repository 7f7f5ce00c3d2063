// Stands in for Gson's TypeAdapterFactory.
package unnamed;

public interface AdapterFactory {
    ValueAdapter create(AdapterRegistry registry, TypeRef type);
}
