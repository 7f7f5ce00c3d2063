// Stands in for the Flutter embedding's PluginRegistry.NewIntentListener.
package unnamed;

import android.content.Intent;

/** Stands in for Flutter's PluginRegistry.NewIntentListener. */
public interface NewIntentListener {
    boolean onNewIntent(Intent intent);
}
