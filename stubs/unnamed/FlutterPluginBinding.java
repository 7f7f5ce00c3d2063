// Stands in for the Flutter embedding's FlutterPlugin.FlutterPluginBinding.
package unnamed;

import android.content.Context;

/** Stands in for Flutter's FlutterPlugin.FlutterPluginBinding: what a plugin gets from its engine. */
public final class FlutterPluginBinding {
    public final Context applicationContext;
    public final Messenger binaryMessenger;
    public final FlutterEngineHolder engine;

    public FlutterPluginBinding(Context applicationContext, Messenger binaryMessenger, FlutterEngineHolder engine) {
        this.applicationContext = applicationContext;
        this.binaryMessenger = binaryMessenger;
        this.engine = engine;
    }
}
