/*
 * Produces a saved-state Bundle on demand, with type choosing how target is treated. Type 0 marks
 * the activity's fragments created, sends ON_STOP to its fragment lifecycle registry and returns
 * an empty Bundle. Type 1 delegates to ActivityStates.saveState, type 2 asks a StateManager, and
 * any other value treats target as a SavedStateStore.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSupplier implements StateBundleProvider {

    /**
     * 决定 target 的类型以及如何生成保存状态的 Bundle。
     */
    public final int type;
    public final Object target;

    public BundleSupplier(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Bundle createBundle() {
        // A target of the wrong class for its type fails with ClassCastException when createBundle
        // runs, not at construction.
        switch (type) {
            case 0: {
                BaseFragmentActivity activity = (BaseCompatActivity) target;
                activity.markFragmentsCreated();
                activity.mFragmentLifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            }
            case 1: {
                return ActivityStates.saveState((BaseFragmentActivity) target);
            }
            case 2: {
                return ((StateManager) target).saveState();
            }
            default:
                return SavedStateStore.saveToBundle((SavedStateStore) target);
        }
    }
}
