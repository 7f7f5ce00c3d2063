// Stands in for kotlin-stdlib's Function21 (kotlin.jvm.functions.Function21).
package unnamed;

public interface FunctionArity21 {
}
