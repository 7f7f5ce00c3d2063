// Stands in for kotlin-stdlib's CombinedContext (an element on top of the rest of a coroutine context).
package unnamed;

public final class ContextChain implements CoroutineContext {
    public final Binding element;
    public final CoroutineContext left;

    public ContextChain(Binding element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public <E> E get(Lookup key) {
        // Compares keys directly instead of calling element.get as kotlin-stdlib does, so an
        // element's own lookup rule is never consulted.
        if (element.getKey() == key) {
            return (E) element;
        }
        return left.get(key);
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context == EmptyValue.INSTANCE ? this : (CoroutineContext) context.fold(this, new CombinerFunction(1));
    }

    @Override
    public CoroutineContext minusKey(Lookup key) {
        if (element.getKey() == key) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyValue.INSTANCE ? element : new ContextChain(element, newLeft);
    }

    @Override
    public String toString() {
        return "[" + fold("", new CombinerFunction(0)) + "]";
    }
}
