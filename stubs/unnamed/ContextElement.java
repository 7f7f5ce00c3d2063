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
    public Context2 plus(Context2 context) {
        return context == EmptyValue.INSTANCE ? this : (Context2) context.fold(this, new CombinerFunction(1));
    }

    @Override
    public Context2 minusKey(Lookup key) {
        return this.key == key ? EmptyValue.INSTANCE : this;
    }
}
