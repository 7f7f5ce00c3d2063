// Stands in for androidx.fragment's FragmentTransitionImpl (the transition operations a fragment effect uses).
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransitionImpl implements TransitionBackend {
    public abstract void addTarget(Object transition, View view);

    public abstract void addTargets(Object transition, ArrayList views);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract void logSeekingUnavailable();

    public abstract Object mergeTransitionsInSequence(Object exit, Object enter, Object shared);

    public abstract Object mergeTransitionsTogether(Object first, Object second);

    public abstract void scheduleHideView(Object exit, View fragmentView, ArrayList exitingViews);

    public abstract void scheduleRemoveTargets(Object overall, Object enter, ArrayList entering, Object exit, ArrayList exiting);

    public abstract void setEpicenter(Object transition, Rect rect);

    public abstract void setEpicenterFromView(Object transition, View view);

    public abstract void setEndListener(Object transition, TransitionSignal signal, TwoArgRunnable onEnd);

    public abstract void setSharedElementTargets(Object set, View nonExistentView, ArrayList sharedViews);

    public abstract void swapSharedElementTargets(Object set, ArrayList oldTargets, ArrayList newTargets);

    public abstract Object wrapTransitionInSet(Object transition);

    // Adds the view and every descendant not yet listed.
    public static void addViewTree(List<View> views, View view) {
        if (views.contains(view)) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addViewTree(views, group.getChildAt(i));
            }
        }
    }

    public void getBoundsOnScreen(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
