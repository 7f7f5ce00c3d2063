// Stands in for the Flutter embedding's FlutterPlugin.
package unnamed;

/** Stands in for Flutter's FlutterPlugin (FlutterPlugin is the same type). */
public interface EnginePlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);
}
