// Stands in for AndroidX activity's ActivityResultRegistry (what a launcher is registered with), and the registry a disabled library factory is handed.
package unnamed;

public class Registry {
}
