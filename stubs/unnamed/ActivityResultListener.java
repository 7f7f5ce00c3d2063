// Stands in for the Flutter embedding's PluginRegistry.ActivityResultListener.
package unnamed;

import android.content.Intent;

/** Stands in for Flutter's PluginRegistry.ActivityResultListener; true means handled. */
public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
