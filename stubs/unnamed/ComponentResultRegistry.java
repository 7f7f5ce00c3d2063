// Stands in for AndroidX activity's ComponentActivity result registry (an ActivityResultRegistry).
package unnamed;

public class ComponentResultRegistry extends ResultRegistry {
}
