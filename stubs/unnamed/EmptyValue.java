// Stands in for kotlin-stdlib's EmptyCoroutineContext.
package unnamed;

public final class EmptyValue implements Context2 {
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
    public Context2 plus(Context2 context) {
        return context;
    }

    @Override
    public Context2 minusKey(Lookup key) {
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
