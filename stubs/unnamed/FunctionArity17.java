// Stands in for kotlin-stdlib's Function17 (kotlin.jvm.functions.Function17).
package unnamed;

public interface FunctionArity17 {
}
