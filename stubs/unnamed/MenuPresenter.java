// Stands in for AppCompat's ActionMenuView.OnMenuItemClickListener: no job reaches menus.
package unnamed;

/** Stands in for AppCompat's ActionMenuView.OnMenuItemClickListener slot (no job reaches menus). */
public interface MenuPresenter {
}
