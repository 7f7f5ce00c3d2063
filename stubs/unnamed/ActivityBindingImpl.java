// Stands in for the Flutter embedding's FlutterEngineConnectionRegistry.FlutterEngineActivityPluginBinding.
package unnamed;

import android.app.Activity;

import java.util.HashSet;

/**
 * Stands in for Flutter's FlutterEngineConnectionRegistry.FlutterEngineActivityPluginBinding: the
 * activity, and the listeners the activity forwards its new intents and results to.
 */
public final class ActivityBindingImpl implements ActivityPluginBinding {
    public final Activity activity;
    public final HashSet onNewIntentListeners = new HashSet();
    public final HashSet permissionResultListeners = new HashSet();

    public ActivityBindingImpl(Activity activity) {
        this.activity = activity;
    }
}
