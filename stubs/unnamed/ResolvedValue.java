package unnamed;

/**
 * Stands in for the AndroidX type of ProviderHolder's lazily resolved value. Type only.
 */
public interface ResolvedValue {
}
