package unnamed;

import android.view.MenuItem;

/**
 * Receives item-selection and close notifications for a MenuOwner.
 */
public interface MenuCallback {
  boolean onItemSelected(MenuOwner menu, MenuItem item);

  void onMenuStateChanged(MenuOwner menu);
}
