// Stands in for Gson's TypeToken under the name its factories use (the same type as TypeRef).
package unnamed;

public class TypeToken extends TypeRef<Object> {
    public TypeToken(Class rawType) {
        super(rawType);
    }
}
