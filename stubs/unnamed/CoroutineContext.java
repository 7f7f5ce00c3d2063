// Stands in for kotlin-stdlib's CoroutineContext.
package unnamed;

public interface CoroutineContext {
    <E> E get(Lookup key);

    Object fold(Object initial, BinaryFunction operation);

    /**
     * Abstract here, where kotlin-stdlib gives plus a default body.
     */
    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(Lookup key);
}
