// Stands in for AndroidX activity's ActivityResultRegistry (request codes, callbacks and pending results by key).
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultRegistry extends Registry {
    public final Map requestCodeToKey = new HashMap();
    public final Map keyToCallback = new HashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final Map parsedResults = new HashMap();
    public final Bundle pendingResultBundle = new Bundle();

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        launchedKeys.remove(key);
        // Unlike AndroidX, this keeps only the Intent and drops resultCode, and it never calls a
        // registered callback.
        pendingResultBundle.putParcelable(key, data);
        return true;
    }
}
