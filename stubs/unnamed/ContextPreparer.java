// Stands in for AppCompat's ThemeUtils.checkAppCompatTheme (context check before a tinted view is built).
package unnamed;

import android.content.Context;

public final class ContextPreparer {
    public static void prepare(Context context) {
    }
}
