// Stands in for Tink's PrimitiveConstructor.PrimitiveConstructionFunction (the handler of a TypeBinding); nothing calls it.
package unnamed;

public interface TypeHandler {
}
