// Stands in for kotlin-stdlib's Function5 (kotlin.jvm.functions.Function5).
package unnamed;

public interface FunctionArity5 {
}
