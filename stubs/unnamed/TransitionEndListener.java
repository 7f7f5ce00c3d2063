// Stands in for androidx.fragment's setListenerForTransitionEnd listener: runs the end task when the transition ends.
package unnamed;

import android.transition.Transition;

public class TransitionEndListener extends TransitionListenerBase {
    private final TwoArgRunnable onEnd;

    public TransitionEndListener(TwoArgRunnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        onEnd.run();
    }
}
