package unnamed;

/**
 * A Lookup whose resolve reads only the ServiceRegistry; the result is cast to Binding.
 */
public final class DelegatingLookup implements Lookup {
    public final Lookup delegate;
    public final ServiceRegistry registry;

    public DelegatingLookup(Lookup delegate, ServiceRegistry registry) {
        this.registry = registry;
        // Unwrap nested lookups so the delegate is always the innermost one.
        this.delegate = delegate instanceof DelegatingLookup ? ((DelegatingLookup) delegate).delegate : delegate;
    }

    @Override
    public final Binding resolve(CoroutineElement key) {
        return (Binding) registry.get(key);
    }
}
