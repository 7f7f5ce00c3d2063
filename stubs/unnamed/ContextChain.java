// Stands in for kotlin-stdlib's CombinedContext (an element on top of the rest of a coroutine context).
package unnamed;

public final class ContextChain implements Context2 {
    public final Binding element;
    public final Context2 left;

    public ContextChain(Binding element, Context2 left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public <E> E get(Lookup key) {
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
    public Context2 plus(Context2 context) {
        return context == EmptyValue.INSTANCE ? this : (Context2) context.fold(this, new CombinerFunction(1));
    }

    @Override
    public Context2 minusKey(Lookup key) {
        if (element.getKey() == key) {
            return left;
        }
        Context2 newLeft = left.minusKey(key);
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
