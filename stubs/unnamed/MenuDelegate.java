// Stands in for AppCompat's MenuPresenter.Callback: no job reaches menus.
package unnamed;

/** Stands in for AppCompat's MenuPresenter.Callback (no job reaches menus). */
public interface MenuDelegate {
    void onMenuClosed(MenuOwner menu, boolean allMenusAreClosing);

    boolean onPrepareMenu(MenuOwner menu);
}
