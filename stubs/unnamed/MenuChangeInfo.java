// Stands in for AppCompat's MenuItemImpl: no job reaches menus.
package unnamed;

/** Stands in for AppCompat's MenuItemImpl as the hover listener names it (no job reaches menus). */
public class MenuChangeInfo {
}
