// Stands in for Tink's AndroidKeysetManager.Builder: no job reaches it.
package unnamed;

import android.content.Context;

/** Stands in for Tink's AndroidKeysetManager.Builder as the manager reads it (no job reaches it). */
public class KeysetOptions {
    public Context context;
    public Object keysetName;
    public Object prefsName;
    public Object handler;
}
