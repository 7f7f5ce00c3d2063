// Stands in for kotlin-stdlib's Function0 (kotlin.jvm.functions.Function0, method get).
package unnamed;

public interface Provider {
    Object get();
}
