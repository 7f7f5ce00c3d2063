// Stands in for AppCompat's Toolbar menu item click listener: no job reaches menus.
package unnamed;

/** Stands in for AppCompat's Toolbar menu item click listener (no job reaches menus). */
public class ToolbarPresenter implements MenuPresenter {
    public Object toolbar;
}
