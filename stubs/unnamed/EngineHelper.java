// Stands in for the Flutter embedding's FlutterLoader.
package unnamed;

import android.content.Context;

/**
 * Stands in for Flutter's FlutterLoader (with its FlutterApplicationInfo as settings): there is
 * no native library to load; it settles where the Dart bundle lives (flutter_assets).
 */
public final class EngineHelper {
    public static final class LoaderSettings {
        public final String bundlePath;

        LoaderSettings(String bundlePath) {
            this.bundlePath = bundlePath;
        }
    }

    public LoaderSettings settings;

    public void startInitialization(Context applicationContext) {
        if (settings != null) {
            return;
        }
        settings = new LoaderSettings("flutter_assets");
    }

    public void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (settings == null) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
    }

    public void attach(Context applicationContext) {
        startInitialization(applicationContext);
    }

    public void start(Context applicationContext, String[] args) {
        ensureInitializationComplete(applicationContext, args);
    }
}
