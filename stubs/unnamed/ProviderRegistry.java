// Stands in for Tink's provider registration that runs when the parser class loads (nothing to register here).
package unnamed;

public final class ProviderRegistry {
    public static void register() {
    }
}
