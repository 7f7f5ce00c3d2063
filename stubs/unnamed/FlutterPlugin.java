// Stands in for the Flutter embedding's FlutterPlugin (see EnginePlugin).
package unnamed;

/** Flutter's FlutterPlugin (see EnginePlugin). */
public interface FlutterPlugin extends EnginePlugin {
}
