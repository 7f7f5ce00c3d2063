// Stands in for AppCompat's ActionMenuView: only the two listener slots the code reads.
package androidx.appcompat.widget;

import unnamed.MenuPresenter;
import unnamed.ToolbarMenuCallback;

/** Stands in for AppCompat's ActionMenuView: only the two listener slots the code reads. */
public class ActionMenuView {
    public MenuPresenter mOnMenuItemClickListener;
    public ToolbarMenuCallback mMenuBuilderCallback;
}
