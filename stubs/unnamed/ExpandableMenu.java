// Stands in for AppCompat's SubMenuBuilder: no job reaches menus.
package unnamed;

/** Stands in for AppCompat's SubMenuBuilder (no job reaches menus). */
public class ExpandableMenu implements MenuOwner {
    public ExpandableMenu controller;
    public Object anchor;

    public ExpandableMenu getStateHolder() {
        return this;
    }

    public void setExpanded(boolean expanded) {
    }
}
