// Stands in for AppCompat's Toolbar: only the menu item click listener slot the code reads.
package androidx.appcompat.widget;

import unnamed.MenuItemClickCallback;

/** Stands in for AppCompat's Toolbar: only the menu item click listener slot the code reads. */
public class Toolbar {
    public MenuItemClickCallback mOnMenuItemClickListener;
}
