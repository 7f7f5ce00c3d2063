/*
 * Base for transition effects: subclasses must implement the start and end hooks on the container,
 * while the prepare and cancel hooks default to doing nothing.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class TransitionBase {

        public boolean isRunning;

        public boolean isPaused;

        public boolean isChangeTransition() {
            return this instanceof ChangeTransition;
        }

        public void prepareTransition(TransitionProgress progress, ViewGroup viewGroup) {
        }

        public void prepareCancel(ViewGroup viewGroup) {
        }

        public abstract void onStart(ViewGroup viewGroup);

        public abstract void onEnd(ViewGroup viewGroup);

    }
