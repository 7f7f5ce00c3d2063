// Stands in for kotlin-stdlib's CoroutineContext.Element as AbstractCoroutineContextKey's safeCast takes it (every Binding is one).
package unnamed;

public interface CoroutineElement {
}
