// Stands in for kotlin-stdlib's CoroutineContext.
package unnamed;

public interface Context2 {
    <E> E get(Lookup key);

    Object fold(Object initial, BinaryFunction operation);

    Context2 plus(Context2 context);

    Context2 minusKey(Lookup key);
}
