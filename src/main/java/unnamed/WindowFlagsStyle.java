/*
 * Applying this style sets layout mode 3 on the window's attributes.
 */
package unnamed;

import android.view.Window;

public class WindowFlagsStyle extends BaseWindowStyle {

    @Override
    public void applyWindow(Window window) {
        WindowAttributesCompat.setLayoutMode(window.getAttributes(), 3);
    }


}
