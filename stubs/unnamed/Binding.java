// Stands in for kotlin-stdlib's CoroutineContext.Element.
package unnamed;

public interface Binding extends Context2, Key2 {
    Lookup getKey();
}
