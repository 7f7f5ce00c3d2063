/*
 * Holds one Activity reference in a final public field, set once at construction.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
