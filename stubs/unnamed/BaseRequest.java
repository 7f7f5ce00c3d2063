// Stands in for AndroidX activity's ActivityResultLauncher as its registry hands it out (registry and key).
package unnamed;

public class BaseRequest {
    public final Registry registry;
    public final String key;

    public BaseRequest(Registry registry, String key) {
        this.registry = registry;
        this.key = key;
    }
}
