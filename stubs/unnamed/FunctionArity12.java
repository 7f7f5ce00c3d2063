// Stands in for kotlin-stdlib's Function12 (kotlin.jvm.functions.Function12).
package unnamed;

public interface FunctionArity12 {
}
