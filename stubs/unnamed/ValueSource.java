// Stands in for an AndroidX source handed to ProviderHolder: type only.
package unnamed;

/**
 * Stands in for the AndroidX source handed to ProviderHolder. Type only.
 */
public interface ValueSource {
}
