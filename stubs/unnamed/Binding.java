// Stands in for kotlin-stdlib's CoroutineContext.Element.
package unnamed;

public interface Binding extends CoroutineContext, CoroutineElement {
    Lookup getKey();
}
