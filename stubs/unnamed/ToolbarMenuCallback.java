// Stands in for AppCompat's toolbar menu callbacks: no job reaches menus.
package unnamed;

import android.view.Window;

/** Stands in for AppCompat's toolbar menu callbacks (no job reaches menus). */
public class ToolbarMenuCallback implements MenuItemClickCallback {
    public ToolbarMenuCallback handler;
    public ToolbarMenuCallback controller;
    public Window.Callback listener;

    public void onMenuStateChanged(MenuOwner menu) {
    }
}
