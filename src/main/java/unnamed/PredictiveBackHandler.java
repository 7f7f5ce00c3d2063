/*
 * Holds one back callback tied to a host and to an event dispatcher registration. A cancelled back
 * gesture commits the host manager's pending back operation, runs pending actions, refreshes the
 * back callback and clears the pending operation. unregister detaches the handler, cancelling
 * first when it is the active handler in state -1; setPredictiveEnabled recomputes the predictive
 * flag and refreshes the dispatcher on change.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.util.Iterator;

public final class PredictiveBackHandler {
    public final OnBackCallback callback;
    public final BackCallbackHost host;
    /**
     * Set while registered; unregister clears it, and null makes unregister return at once.
     */
    public BackCallbackRegistration dispatcher;
    /**
     * True only while enabled and the host allows predictive back; starts as the host's value.
     */
    public boolean predictiveBack;
    public boolean enabled;

    public PredictiveBackHandler(BackCallbackHost host, OnBackCallback callback) {
        host.getClass();
        this.callback = callback;
        this.predictiveBack = host.predictiveBack;
        this.host = host;
        this.enabled = true;
    }

    public final void handleBackCancelled() {
        BackStackManager fm = this.host.manager;
        if (BackStackManager.isLoggingEnabled(Log.DEBUG)) {
            Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + fm);
        }
        BackStackOperation gestureBackOp = fm.pendingBackOperation;
        if (gestureBackOp != null) {
            gestureBackOp.committed = false;
            BackStackManager manager = gestureBackOp.manager;
            if (BackStackManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "Commit: " + gestureBackOp);
                LogcatWriter logWriter = new LogcatWriter();
                PrintWriter writer = new PrintWriter(logWriter);
                gestureBackOp.dump("  ", writer, true);
                writer.close();
            }
            gestureBackOp.committed = true;
            // Added to the back stack, the operation takes the next index from the manager's
            // counter; otherwise its index is -1.
            if (gestureBackOp.addToBackStack == true) {
                gestureBackOp.index = manager.backStackIndex.getAndIncrement();
            } else {
                gestureBackOp.index = -1;
            }
            manager.enqueue(gestureBackOp);
            // Pending actions run and the back callback is refreshed before the listeners are
            // checked.
            fm.executePendingActions(true);
            fm.updateBackCallback();
            // Any registered listener ends handling here without clearing the pending operation.
            Iterator it = fm.listeners.iterator();
            if (it.hasNext()) {
                it.next().getClass();
                Failures.raise();
                return;
            }
        }
        fm.pendingBackOperation = null;
    }

    public final void unregister() {
        BackCallbackRegistration registration = this.dispatcher;
        // Returns when not registered or not in the registration's list, so a second call does
        // nothing.
        if (registration == null || !registration.handlers.remove(this)) {
            return;
        }
        BackEventDispatcher eventDispatcher = registration.dispatcher;
        eventDispatcher.getClass();
        // If this was the active handler, its state is reset; state -1 first triggers a cancel.
        if (this == eventDispatcher.activeHandler) {
            if (eventDispatcher.activeState == -1) {
                handleBackCancelled();
            }
            eventDispatcher.activeHandler = null;
            eventDispatcher.activeState = 0;
            eventDispatcher.activeEvent = null;
        }
        eventDispatcher.registeredHandlers.remove(this);
        eventDispatcher.enabledHandlers.remove(this);
        this.dispatcher = null;
        eventDispatcher.refresh();
    }

    public final void setPredictiveEnabled(boolean enabled) {
        boolean active = false;
        this.enabled = enabled;
        if (enabled) {
            // A disabled handler is never predictive, whatever the host says.
            active = host.predictiveBack;
        }
        // The dispatcher is refreshed only when the flag changes and only while registered.
        if (this.predictiveBack != active) {
            this.predictiveBack = active;
            BackCallbackRegistration registration = this.dispatcher;
            if (registration != null) {
                BackEventDispatcher eventDispatcher = registration.dispatcher;
                if (eventDispatcher != null) {
                    eventDispatcher.refresh();
                }
            }
        }
    }
}
