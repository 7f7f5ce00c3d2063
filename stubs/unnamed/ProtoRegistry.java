// Stands in for protobuf's ExtensionRegistryLite.getEmptyRegistry (the same type as ExtensionLookup).
package unnamed;

public final class ProtoRegistry extends ExtensionLookup {
    private static final ProtoRegistry EMPTY = new ProtoRegistry();

    public static ProtoRegistry empty() {
        return EMPTY;
    }
}
