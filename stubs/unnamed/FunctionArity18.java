// Stands in for kotlin-stdlib's Function18 (kotlin.jvm.functions.Function18).
package unnamed;

public interface FunctionArity18 {
}
