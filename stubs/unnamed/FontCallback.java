// Stands in for androidx.core's ResourcesCompat.FontCallback (told the loaded Typeface).
package unnamed;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceRetrieved(Typeface typeface);
}
