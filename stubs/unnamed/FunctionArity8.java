// Stands in for kotlin-stdlib's Function8 (kotlin.jvm.functions.Function8).
package unnamed;

public interface FunctionArity8 {
}
