// Stands in for Gson's Gson under the name its factories use (the same type as AdapterRegistry).
package unnamed;

public abstract class Gson extends AdapterRegistry {
}
