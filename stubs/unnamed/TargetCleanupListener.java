// Stands in for androidx.fragment's scheduleRemoveTargets listener of FragmentTransitionCompat21.
package unnamed;

import android.transition.Transition;

import java.util.ArrayList;

public class TargetCleanupListener extends TransitionListenerBase {
    private final FrameworkTransitionImpl impl;
    private final Object enter;
    private final ArrayList entering;
    private final Object exit;
    private final ArrayList exiting;

    public TargetCleanupListener(FrameworkTransitionImpl impl, Object enter, ArrayList entering, Object exit, ArrayList exiting) {
        this.impl = impl;
        this.enter = enter;
        this.entering = entering;
        this.exit = exit;
        this.exiting = exiting;
    }

    /**
     * Clears enter and exit targets only; AndroidX also clears the shared-element transition's
     * targets.
     */
    @Override
    public void onTransitionStart(Transition transition) {
        if (enter != null) {
            impl.replaceTargets(enter, entering, null);
        }
        if (exit != null) {
            impl.replaceTargets(exit, exiting, null);
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
    }
}
