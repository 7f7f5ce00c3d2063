// Stands in for the Flutter embedding's ActivityPluginBinding.
package unnamed;

/** Stands in for Flutter's ActivityPluginBinding (ActivityBindingImpl is its one implementation). */
public interface ActivityPluginBinding {
}
