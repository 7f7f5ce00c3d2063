// Stands in for AppCompat's Toolbar.OnMenuItemClickListener: no job reaches menus.
package unnamed;

/** Stands in for AppCompat's Toolbar.OnMenuItemClickListener (no job reaches menus). */
public interface MenuItemClickCallback {
}
