// Stands in for the third plugin that the widget range engine registers (a Flutter plugin known
// only by this name); the range run needs nothing from it.
package unnamed;

public final class DefaultPlugin implements EnginePlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
