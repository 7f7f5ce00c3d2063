package unnamed;

/** Flutter's FlutterPlugin (see EnginePlugin). */
public interface FlutterPlugin extends EnginePlugin {
}
