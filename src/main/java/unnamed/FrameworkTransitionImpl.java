/*
 * Carries out the BaseTransitionImpl operations with the platform android.transition classes, so
 * every transition arrives as Object and is cast to Transition or TransitionSet. Targets are set
 * on leaf transitions by walking a TransitionSet's children recursively, and a leaf that already
 * names targets by id, name or type is left alone, as hasExplicitTargets decides. Merging builds
 * new TransitionSets in which exit and enter play in sequence and a shared-element transition
 * plays alongside them. Visibility, cleanup and end handling are attached to a transition as
 * listener objects. Seeking is not offered here, so logSeekingUnavailable only logs.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class FrameworkTransitionImpl extends BaseTransitionImpl {

    @Override
    public final void addTarget(Object transitionObj, View view) {
        ((Transition) transitionObj).addTarget(view);
    }

    @Override
    public final void addTargets(Object transitionObj, ArrayList views) {
        // A null transition is a no-op, so callers may pass an absent exit or enter transition
        // straight in.
        Transition transition = (Transition) transitionObj;
        if (transition == null) return;
        // A set's own target list is not touched here; only its leaf descendants receive the
        // views.
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int transitionCount = transitionSet.getTransitionCount();
            for (int i = 0; i < transitionCount; i++) {
                addTargets(transitionSet.getTransitionAt(i), views);
            }
        } else if (!hasExplicitTargets(transition)) {
            // A leaf gets the views only when it has no view targets yet, so targets set elsewhere
            // are never added to.
            if (isNullOrEmpty(transition.getTargets())) {
                int size = views.size();
                for (int i2 = 0; i2 < size; i2++) {
                    transition.addTarget((View) views.get(i2));
                }
            }
        }
    }

    @Override
    public final void beginDelayedTransition(ViewGroup viewGroup, Object transition) {
        // The cast fails with ClassCastException for an object that canHandle would reject.
        TransitionManager.beginDelayedTransition(viewGroup, (Transition) transition);
    }

    @Override
    public final boolean canHandle(Object transition) {
        return transition instanceof Transition;
    }

    @Override
    public final Object cloneTransition(Object transition) {
        // Null passes through unchanged, so an absent transition stays absent after cloning.
        if (transition != null) {
            return ((Transition) transition).clone();
        }
        return null;
    }

    @Override
    public final void logSeekingUnavailable() {
        // The message is written only when FragmentDebug enables the INFO level.
        if (FragmentDebug.isLoggingEnabled(Log.INFO)) {
            Log.i("FragmentManager", "Predictive back not available using Framework Transitions. Please switch to AndroidX Transition 1.5.0 or higher to enable seeking.");
        }
    }

    @Override
    public final Object mergeTransitionsInSequence(Object exitTransitionObj, Object enterTransitionObj, Object sharedElementTransitionObj) {
        Transition transition = (Transition) exitTransitionObj;
        Transition transition2 = (Transition) enterTransitionObj;
        Transition transition3 = (Transition) sharedElementTransitionObj;
        // With both present, setOrdering(1) is TransitionSet.ORDERING_SEQUENTIAL, so the exit
        // transition finishes before the enter transition starts.
        if (transition != null && transition2 != null) {
            transition = new TransitionSet().addTransition(transition).addTransition(transition2).setOrdering(1);
        } else if (transition == null) {
            transition = transition2 != null ? transition2 : null;
        }
        // Example: exit E, enter null, shared S gives a set holding E and S; exit E, enter N and
        // no shared gives the sequential set of E then N.
        if (transition3 == null) {
            return transition;
        }
        // A new TransitionSet keeps the platform default ordering ORDERING_TOGETHER, so the
        // shared-element transition runs at the same time as the exit/enter part.
        TransitionSet transitionSet = new TransitionSet();
        if (transition != null) {
            transitionSet.addTransition(transition);
        }
        transitionSet.addTransition(transition3);
        return transitionSet;
    }

    @Override
    public final Object mergeTransitionsTogether(Object transition1, Object transition2) {
        // Both children of this set play together; transition1 may be null and is then left out.
        TransitionSet transitionSet = new TransitionSet();
        if (transition1 != null) {
            transitionSet.addTransition((Transition) transition1);
        }
        transitionSet.addTransition((Transition) transition2);
        return transitionSet;
    }

    @Override
    public final void scheduleHideView(Object exitTransitionObj, View fragmentView, ArrayList exitingViews) {
        ((Transition) exitTransitionObj).addListener(new ViewVisibilityListener(fragmentView, exitingViews));
    }

    @Override
    public final void scheduleRemoveTargets(Object overallTransitionObj, Object enterTransition, ArrayList enteringViews, Object exitTransition, ArrayList exitingViews) {
        ((Transition) overallTransitionObj).addListener(new TargetCleanupListener(this, enterTransition, enteringViews, exitTransition, exitingViews));
    }

    @Override
    public final void setEpicenter(Object transitionObj, Rect rect) {
        ((Transition) transitionObj).setEpicenterCallback(new RectEpicenterCallback(1, rect));
    }

    @Override
    public final void setEpicenterFromView(Object transitionObj, View view) {
        if (view != null) {
            Transition transition = (Transition) transitionObj;
            Rect rect = new Rect();
            // getBoundsOnScreen fills rect, and that rectangle becomes the epicenter; a null view
            // leaves the epicenter as it was.
            getBoundsOnScreen(view, rect);
            transition.setEpicenterCallback(new RectEpicenterCallback(0, rect));
        }
    }

    @Override
    public final void setEndListener(Object transitionObj, TransitionSignal signal, TwoArgRunnable onEnd) {
        ((Transition) transitionObj).addListener(new TransitionEndListener(onEnd));
    }

    @Override
    public final void setSharedElementTargets(Object transitionObj, View view, ArrayList sharedViews) {
        // The set's own targets are replaced, not added to: cleared first, then filled from
        // addViewTree over each shared view.
        TransitionSet transitionSet = (TransitionSet) transitionObj;
        List<View> targets = transitionSet.getTargets();
        targets.clear();
        int size = sharedViews.size();
        for (int i = 0; i < size; i++) {
            addViewTree(targets, (View) sharedViews.get(i));
        }
        targets.add(view);
        // The caller's sharedViews list is changed here, so view is also passed on to the children
        // by the addTargets call that follows.
        sharedViews.add(view);
        addTargets(transitionSet, sharedViews);
    }

    @Override
    public final void swapSharedElementTargets(Object sharedElementTransitionObj, ArrayList sharedElementsOut, ArrayList sharedElementsIn) {
        TransitionSet transitionSet = (TransitionSet) sharedElementTransitionObj;
        if (transitionSet != null) {
            // The set's own target list is swapped here because replaceTargets only rewrites the
            // targets of its leaf children.
            transitionSet.getTargets().clear();
            transitionSet.getTargets().addAll(sharedElementsIn);
            replaceTargets(transitionSet, sharedElementsOut, sharedElementsIn);
        }
    }

    @Override
    public final Object wrapTransitionInSet(Object transition) {
        // Wrapping gives callers a TransitionSet they can cast, which setSharedElementTargets and
        // swapSharedElementTargets require.
        if (transition == null) return null;
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) transition);
        return transitionSet;
    }

    public final void replaceTargets(Object transitionObj, ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int transitionCount = transitionSet.getTransitionCount();
            for (int i = 0; i < transitionCount; i++) {
                replaceTargets(transitionSet.getTransitionAt(i), oldTargets, newTargets);
            }
        } else if (!hasExplicitTargets(transition)) {
            List<View> targets = transition.getTargets();
            // A leaf is rewritten only when its targets are exactly the old views in any order;
            // example: targets [A, B] with old [B, A] and new [C] end as [C], while targets [A, B,
            // D] stay unchanged.
            if (targets != null && targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
                // A null newTargets list counts as empty, so the matching leaf only loses its old
                // targets.
                int size = newTargets == null ? 0 : newTargets.size();
                for (int i2 = 0; i2 < size; i2++) {
                    // New targets are added before the old ones are removed, so a matching leaf is
                    // not left with an empty target list between the two loops.
                    transition.addTarget(newTargets.get(i2));
                }
                for (int size2 = oldTargets.size() - 1; size2 >= 0; size2--) {
                    transition.removeTarget(oldTargets.get(size2));
                }
            }
        }
    }

    /**
     * True when any of target ids, target names or target types is non-empty; such transitions
     * pick their own views, so addTargets and replaceTargets skip them.
     */
    public static boolean hasExplicitTargets(Transition transition) {
        return !isNullOrEmpty(transition.getTargetIds()) || !isNullOrEmpty(transition.getTargetNames()) || !isNullOrEmpty(transition.getTargetTypes());
    }
}
