// Stands in for AppCompat's SearchView under its R8 member names (r() = updateFocusedState, U = suggestions adapter).
package androidx.appcompat.widget;

import unnamed.CursorListAdapter;

public class SearchView {
    public CursorListAdapter U;

    public void r() {
    }
}
