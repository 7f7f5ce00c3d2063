/*
 * Wraps an InputMethodManager so that stylus handwriting on a view starts only through
 * startStylusHandwriting. The constructor registers the helper on the given host.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class StylusHandwritingHelper {
    public final View view;
    public final InputMethodManager inputMethodManager;

    public StylusHandwritingHelper(View view, InputMethodManager inputMethodManager, HandwritingHost handwritingHost) {
        // Automatic handwriting exists only from API 33, and it is turned off here.
        if (Build.VERSION.SDK_INT >= 33) {
            view.setAutoHandwritingEnabled(false);
        }
        this.view = view;
        this.inputMethodManager = inputMethodManager;
        handwritingHost.handwritingHelper = this;
    }

    public final boolean isStylusHandwritingEnabled() {
        // Returns false below API 34 without calling the manager.
        return Build.VERSION.SDK_INT >= 34 && inputMethodManager.isStylusHandwritingAvailable();
    }

    public final boolean isStylusHandwritingAvailable() {
        return inputMethodManager.isStylusHandwritingAvailable();
    }

    public final void startStylusHandwriting() {
        inputMethodManager.startStylusHandwriting(view);
    }
}
