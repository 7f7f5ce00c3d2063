/*
 * Pairs a ValueSource with an ExecutorHolder built around a kind-0 MultiTask that points back to
 * this holder. resolve returns that holder's value as a ResolvedValue.
 */
package unnamed;

public final class ProviderHolder implements Host {
    public final ValueSource source;
    public final ExecutorHolder lazyValue;

    public ProviderHolder(ValueSource source) {
        this.source = source;
        this.lazyValue = new ExecutorHolder(new MultiTask(0, this));
    }

    public final ResolvedValue resolve() {
        return (ResolvedValue) this.lazyValue.get();
    }
}
