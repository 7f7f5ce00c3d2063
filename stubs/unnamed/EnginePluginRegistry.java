// Stands in for the Flutter embedding's FlutterEngineConnectionRegistry (FlutterEngine.getPlugins()).
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for Flutter's FlutterEngineConnectionRegistry (FlutterEngine.getPlugins()): attaches
 * each plugin once to the engine, and ActivityAware plugins to the hosting activity.
 */
public final class EnginePluginRegistry {
    public final Map<Class, EnginePlugin> plugins = new LinkedHashMap<>();
    public final FlutterPluginBinding pluginBinding;
    public ActivityBindingImpl activityBinding;

    public EnginePluginRegistry(Context applicationContext, FlutterEngineHolder engine) {
        this.pluginBinding = new FlutterPluginBinding(applicationContext, engine.dartExecutor.messenger, engine);
    }

    /**
     * Handles only ActivityAware; Flutter's registry also binds ServiceAware,
     * BroadcastReceiverAware and ContentProviderAware plugins.
     */
    public void registerPlugin(EnginePlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) {
            Log.w("FlutterEngineCxnRegstry", "Attempted to register plugin (" + plugin + ") but it was already registered with this FlutterEngine.");
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(pluginBinding);
        if (plugin instanceof ActivityAware && activityBinding != null) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    /**
     * Takes a bare Activity, where Flutter's version takes an exclusive app component together
     * with its lifecycle.
     */
    public ActivityBindingImpl attachToActivity(Activity activity) {
        detachFromActivity();
        ActivityBindingImpl binding = new ActivityBindingImpl(activity);
        this.activityBinding = binding;
        for (EnginePlugin plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(binding);
            }
        }
        return binding;
    }

    public void detachFromActivity() {
        if (activityBinding == null) {
            return;
        }
        for (EnginePlugin plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
    }

    public void destroy() {
        detachFromActivity();
        for (EnginePlugin plugin : new ArrayList<>(plugins.values())) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
    }
}
