// Stands in for androidx.fragment's epicenter callbacks of FragmentTransitionCompat21 (kind 0: fixed rect; kind 1: null when the rect is null or empty).
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public class RectEpicenterCallback extends Transition.EpicenterCallback {
    public final int kind;
    public final Rect rect;

    public RectEpicenterCallback(int kind, Rect rect) {
        this.kind = kind;
        this.rect = rect;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        if (kind == 1 && (rect == null || rect.isEmpty())) {
            return null;
        }
        return rect;
    }
}
