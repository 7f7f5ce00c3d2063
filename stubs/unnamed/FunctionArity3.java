// Stands in for kotlin-stdlib's Function3 (kotlin.jvm.functions.Function3).
package unnamed;

public interface FunctionArity3 {
}
