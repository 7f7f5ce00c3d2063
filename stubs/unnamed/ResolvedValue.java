// Stands in for an AndroidX type of ProviderHolder's lazily resolved value: type only.
package unnamed;

/**
 * Stands in for the AndroidX type of ProviderHolder's lazily resolved value. Type only.
 */
public interface ResolvedValue {
}
