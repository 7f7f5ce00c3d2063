// Stands in for kotlin-stdlib's Function20 (kotlin.jvm.functions.Function20).
package unnamed;

public interface FunctionArity20 {
}
