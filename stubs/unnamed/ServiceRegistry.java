// Stands in for kotlin-stdlib's Function1 (kotlin.jvm.functions.Function1); get is the same call, as
// AbstractCoroutineContextKey's safeCast is called.
package unnamed;

public interface ServiceRegistry {
    Object invoke(Object value);

    default Object get(CoroutineElement key) {
        return invoke(key);
    }
}
