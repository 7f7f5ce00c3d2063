/*
 * Abstract contract for window decoration behaviour: menus, title, progress, popups, shortcuts and
 * action modes.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

/**
 * Subclasses must implement the abstract members; the rest default to false, null or doing
 * nothing, so a subclass overrides them only to support that feature.
 */
public abstract class WindowDecorDelegate {
   public abstract void dismissPopups();

   public abstract Context getThemedContext();

   public boolean hasExpandedActionView() {
      return false;
   }

   public abstract boolean hasMenu();

   public boolean isFloating() {
      return false;
   }

   public abstract void invalidateMenu();

   public boolean isOverflowShowing() {
      return false;
   }

   public abstract void setMenuVisible(boolean visible);

   public abstract void setProgressVisible(boolean visible);

   public abstract void setTitle(CharSequence title);

   public void onPanelClosed() {
   }

   public abstract boolean performShortcut(int keyCode, KeyEvent event);

   public ActionModeHandle startActionMode(ActionModeCallback callback) {
      return null;
   }

   public abstract int getDisplayOptions();

   public abstract void setHomeButtonEnabled(boolean enabled);

   public boolean onMenuKeyEvent(KeyEvent event) {
      return false;
   }
}
