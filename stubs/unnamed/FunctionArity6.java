// Stands in for kotlin-stdlib's Function6 (kotlin.jvm.functions.Function6).
package unnamed;

public interface FunctionArity6 {
}
