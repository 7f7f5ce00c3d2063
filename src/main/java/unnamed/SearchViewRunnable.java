/*
 * Runs one of two deferred actions on a search view chosen by kind: 0 refreshes its focused state,
 * any other value clears the suggestion adapter's cursor.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int kind;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, int grand) {
        this.kind = grand;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SearchView view = searchView;
                view.updateFocusedState();
                return;
            default:
                SearchView view2 = searchView;
                CursorListAdapter source = view2.mSuggestionsAdapter;
                // Only a SuggestionListAdapter has its cursor cleared; any other adapter, or null,
                // is left alone.
                if (source instanceof SuggestionListAdapter) {
                    source.changeCursor(null);
                    return;
                }
                return;
        }
    }
}
