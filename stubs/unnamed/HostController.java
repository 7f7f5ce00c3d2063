// Stands in for an AndroidX activity helper that ProviderHolder creates lazily: no job reaches it.
package unnamed;

/**
 * Stands in for the AndroidX activity helper that ProviderHolder creates lazily (MultiTask kind 0).
 * No job reaches it.
 */
public final class HostController implements ResolvedValue {
    public final Host host;

    public HostController(Host host) {
        this.host = host;
    }
}
