// Stands in for AppCompat's SuggestionsAdapter (the SearchView's suggestions cursor adapter).
package unnamed;

public class SuggestionListAdapter extends CursorListAdapter {
}
