// Stands in for AppCompat's SearchView (its suggestions adapter and focused-state update).
package androidx.appcompat.widget;

import unnamed.CursorListAdapter;

public class SearchView {
    public CursorListAdapter mSuggestionsAdapter;

    public void updateFocusedState() {
    }
}
