/*
 * Holds a handler together with the two classes it is bound to; all three fields are final and are
 * set once by the constructor.
 */
package unnamed;

public final class TypeBinding {
    public final Class<?> fromType;
    public final Class<?> toType;
    public final TypeHandler handler;

    public TypeBinding(Class<?> fromType, Class<?> toType, TypeHandler handler) {
        this.handler = handler;
        this.fromType = fromType;
        this.toType = toType;
    }
}
