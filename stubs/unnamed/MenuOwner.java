// Stands in for AppCompat's MenuBuilder: no job reaches menus.
package unnamed;

/** Stands in for AppCompat's MenuBuilder as the menu callbacks name it (no job reaches menus). */
public interface MenuOwner {
}
