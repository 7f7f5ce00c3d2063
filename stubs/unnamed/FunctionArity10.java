// Stands in for kotlin-stdlib's Function10 (kotlin.jvm.functions.Function10).
package unnamed;

public interface FunctionArity10 {
}
