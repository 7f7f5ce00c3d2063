// Stands in for kotlin-stdlib's Function16 (kotlin.jvm.functions.Function16).
package unnamed;

public interface FunctionArity16 {
}
