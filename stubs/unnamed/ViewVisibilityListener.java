// Stands in for androidx.fragment's scheduleHideView listener: hides the fragment view and shows the exiting views at the end.
package unnamed;

import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

public class ViewVisibilityListener extends TransitionListenerBase {
    private final View view;
    private final ArrayList views;

    public ViewVisibilityListener(View view, ArrayList views) {
        this.view = view;
        this.views = views;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        view.setVisibility(View.GONE);
        for (Object v : views) {
            ((View) v).setVisibility(View.VISIBLE);
        }
    }
}
