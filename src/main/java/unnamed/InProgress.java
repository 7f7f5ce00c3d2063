/*
 * Holds the latest navigation event of a transition in progress and compares instances by that
 * event.
 */
package unnamed;

public final class InProgress extends NavigationEventTransitionState {
    public final NavigationEvent latestEvent;

    public InProgress(NavigationEvent latestEvent) {
        super(0);
        // This throws NullPointerException on a null event, which lets hashCode use latestEvent
        // without a check.
        latestEvent.getClass();
        this.latestEvent = latestEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class<?> objClass = obj.getClass();
                if (InProgress.class == objClass) {
                    if (AppUtils.equalsNullSafe(this.latestEvent, ((InProgress) obj).latestEvent)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the event's hash minus 31; for example, an event hash of 100 gives 69.
        return this.latestEvent.hashCode() - 31;
    }

    @Override
    public final String toString() {
        return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
    }
}
