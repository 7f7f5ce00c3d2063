// Stands in for protobuf's ExtensionRegistryLite.
package unnamed;

/**
 * Holds no extensions; protobuf's registry can add and look them up.
 */
public final class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
