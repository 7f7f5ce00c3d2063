// Stands in for Gson's TypeToken (the raw class of a requested type).
package unnamed;

public class TypeRef<T> {
    public final Class rawType;

    public TypeRef(Class rawType) {
        this.rawType = rawType;
    }
}
