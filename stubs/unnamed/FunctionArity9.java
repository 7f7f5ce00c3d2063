// Stands in for kotlin-stdlib's Function9 (kotlin.jvm.functions.Function9).
package unnamed;

public interface FunctionArity9 {
}
