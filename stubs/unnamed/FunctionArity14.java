// Stands in for kotlin-stdlib's Function14 (kotlin.jvm.functions.Function14).
package unnamed;

public interface FunctionArity14 {
}
