package unnamed;

import android.view.MenuItem;

/**
 * Receives item-selection and close notifications for a MenuModel.
 */
public interface MenuCallback {
  boolean onMenuItemSelected(MenuModel menu, MenuItem item);

  void onMenuClosed(MenuModel menu);
}
