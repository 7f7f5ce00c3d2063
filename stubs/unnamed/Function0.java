// Stands in for kotlin-stdlib's Function0 (kotlin.jvm.functions.Function0).
package unnamed;

public interface Function0 {
    Object invoke();
}
