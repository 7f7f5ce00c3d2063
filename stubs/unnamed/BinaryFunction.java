// Stands in for kotlin-stdlib's Function2 (kotlin.jvm.functions.Function2).
package unnamed;

public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
