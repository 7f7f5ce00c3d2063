// Stands in for kotlin-stdlib's AbstractCoroutineContextElement (a context element with its key).
package unnamed;

public abstract class ContextElement implements Binding {
    public final Lookup key;

    public ContextElement(Lookup key) {
        this.key = key;
    }

    @Override
    public Lookup getKey() {
        return key;
    }

    @Override
    public <E> E get(Lookup key) {
        return this.key == key ? (E) this : null;
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context == EmptyValue.INSTANCE ? this : (CoroutineContext) context.fold(this, new CombinerFunction(1));
    }

    @Override
    public CoroutineContext minusKey(Lookup key) {
        return this.key == key ? EmptyValue.INSTANCE : this;
    }
}
