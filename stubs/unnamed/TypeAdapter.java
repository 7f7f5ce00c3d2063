// Stands in for Gson's TypeAdapter under the name its factories use (the same type as ValueAdapter).
package unnamed;

public abstract class TypeAdapter extends ValueAdapter {
}
