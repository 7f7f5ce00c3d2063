// Stands in for kotlin-stdlib's Function19 (kotlin.jvm.functions.Function19).
package unnamed;

public interface FunctionArity19 {
}
