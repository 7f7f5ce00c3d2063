// Stands in for kotlin-stdlib's Function7 (kotlin.jvm.functions.Function7).
package unnamed;

public interface FunctionArity7 {
}
