package unnamed;

/**
 * Stands in for the AndroidX source handed to ProviderHolder. Type only.
 */
public interface ValueSource {
}
