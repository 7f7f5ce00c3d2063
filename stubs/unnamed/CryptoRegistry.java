// Stands in for Tink's registration of its internal registries before key managers are built (nothing to register here).
package unnamed;

public final class CryptoRegistry {
    public static void initialize() {
    }
}
