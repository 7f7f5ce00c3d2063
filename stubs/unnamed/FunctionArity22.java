// Stands in for kotlin-stdlib's Function22 (kotlin.jvm.functions.Function22).
package unnamed;

public interface FunctionArity22 {
}
