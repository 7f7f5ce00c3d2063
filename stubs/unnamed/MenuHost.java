// Stands in for AppCompat's ActionMenuPresenter: no job reaches menus.
package unnamed;

/** Stands in for AppCompat's ActionMenuPresenter as its popup callback sees it (no job reaches menus). */
public class MenuHost {
    public MenuDelegate menuDelegate;
}
