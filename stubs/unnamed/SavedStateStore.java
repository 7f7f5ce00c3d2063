// Stands in for androidx.lifecycle's SavedStateHandle as its saved-state provider writes it out (keys and values).
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public class SavedStateStore extends SavedStateHandle {
    public static Bundle saveToBundle(SavedStateStore store) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("keys", new ArrayList(store.values.keySet()));
        bundle.putSerializable("values", new ArrayList(store.values.values()));
        return bundle;
    }
}
