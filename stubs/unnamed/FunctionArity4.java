// Stands in for kotlin-stdlib's Function4 (kotlin.jvm.functions.Function4).
package unnamed;

public interface FunctionArity4 {
}
