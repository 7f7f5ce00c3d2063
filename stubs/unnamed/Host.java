// Stands in for an AndroidX activity owner type (ProviderHolder's lazy helper is built for it): type only.
package unnamed;

/**
 * Stands in for the AndroidX activity owner type that ProviderHolder's lazy helper is built for
 * (MultiTask kind 0). Type only.
 */
public interface Host {
}
