// Stands in for kotlin-stdlib's CoroutineContext.Key (resolve = AbstractCoroutineContextKey's safeCast of an element).
package unnamed;

public interface Lookup {
    default Binding resolve(CoroutineElement element) {
        return null;
    }
}
