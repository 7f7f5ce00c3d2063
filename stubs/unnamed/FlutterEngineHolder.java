// Stands in for the Flutter embedding's FlutterEngine.
package unnamed;

import android.content.Context;

import cn.calvedex.actionbox.MainActivity;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Stands in for Flutter's FlutterEngine (DartEngine and MaintenanceJob are the same class): a
 * FlutterJNI attached to its DartExecutor, and the plugin registry. With
 * automaticallyRegisterPlugins the app's plugin registrant (MainActivity.registerPlugins) runs.
 */
public class FlutterEngineHolder implements MaintenanceJob {
    private static long nextEngineId = 1;

    public final FlutterJNI flutterJNI;
    public final DartExecutor dartExecutor;
    public final EngineBinding binding;
    public final EnginePluginRegistry plugins;

    public FlutterEngineHolder(Context context, boolean automaticallyRegisterPlugins) {
        FlutterJNI flutterJNI = new FlutterJNI();
        this.flutterJNI = flutterJNI;
        EngineHelper loader = (EngineHelper) CameraPermissionHolder.getInstance().loader;
        if (!flutterJNI.isAttached()) {
            loader.startInitialization(context.getApplicationContext());
            loader.ensureInitializationComplete(context, null);
        }
        long engineId;
        synchronized (FlutterEngineHolder.class) {
            engineId = nextEngineId++;
        }
        DartExecutor dartExecutor = new DartExecutor(flutterJNI, context.getAssets(), engineId);
        this.dartExecutor = dartExecutor;
        this.binding = dartExecutor;
        dartExecutor.onAttachedToJNI();
        flutterJNI.attachToNative();
        this.plugins = new EnginePluginRegistry(context.getApplicationContext(), this);
        if (automaticallyRegisterPlugins) {
            MainActivity.registerPlugins(this);
        }
    }

    public void destroy() {
        plugins.destroy();
        dartExecutor.onDetachedFromJNI();
        flutterJNI.detachFromNativeAndReleaseResources();
    }

    @Override
    public void stop() {
        destroy();
    }
}
