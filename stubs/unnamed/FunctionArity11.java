// Stands in for kotlin-stdlib's Function11 (kotlin.jvm.functions.Function11).
package unnamed;

public interface FunctionArity11 {
}
