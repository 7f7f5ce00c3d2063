// Stands in for AppCompat's CascadingMenuPopup: no job reaches menus.
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/** Stands in for AppCompat's CascadingMenuPopup as its hover listener sees it (no job reaches menus). */
public class MenuSession {
    public Handler handler;
    public final ArrayList entries = new ArrayList();
}
