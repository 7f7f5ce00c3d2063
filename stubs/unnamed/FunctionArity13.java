// Stands in for kotlin-stdlib's Function13 (kotlin.jvm.functions.Function13).
package unnamed;

public interface FunctionArity13 {
}
