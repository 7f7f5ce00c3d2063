package unnamed;

import android.view.MenuItem;

/** Callback for menu events. */
public interface MenuItemCallback {

    /** Called when a menu item is selected. */
    void onMenuItemSelected(final MenuOwner container, final MenuItem item);

    /**
     * Called when the menu changes.
     *
     * @param state The new menu state
     */
    void onMenuChanged(final MenuOwner container, final MenuChangeInfo state);
}
