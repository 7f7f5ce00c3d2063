// Stands in for kotlin-stdlib's Function15 (kotlin.jvm.functions.Function15).
package unnamed;

public interface FunctionArity15 {
}
