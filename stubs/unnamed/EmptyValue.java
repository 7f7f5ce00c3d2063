// Stands in for kotlin-stdlib's EmptyCoroutineContext.
package unnamed;

/**
 * hashCode is the identity hash here; kotlin-stdlib's EmptyCoroutineContext fixes it at 0.
 */
public final class EmptyValue implements CoroutineContext {
    public static final EmptyValue INSTANCE = new EmptyValue();

    @Override
    public <E> E get(Lookup key) {
        return null;
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return initial;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public CoroutineContext minusKey(Lookup key) {
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
