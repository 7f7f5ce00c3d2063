package unnamed;

import android.content.Intent;

/** Stands in for Flutter's PluginRegistry.NewIntentListener. */
public interface NewIntentListener {
    boolean onNewIntent(Intent intent);
}
