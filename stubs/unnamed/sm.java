// Stands in for protobuf's ExtensionRegistryLite.
package unnamed;

public final class sm {
    private static final sm EMPTY = new sm();

    public static sm a() {
        return EMPTY;
    }
}
