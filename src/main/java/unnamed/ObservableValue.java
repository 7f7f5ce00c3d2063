/*
 * Sets the held value on the main thread and runs a dispatch loop over the registered listeners;
 * on any other thread it calls Checks.require with an error message instead.
 */
package unnamed;

import android.os.Looper;

import java.util.Map;

public class ObservableValue extends ObservableBase {
    public final void assignValue(Object value) {
        ((TaskExecutors) TaskExecutors.getInstance().delegate).getClass();
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.value = value;
            // A call made while already dispatching only stores the value and marks it pending, so
            // the outer loop rereads the listeners rather than nesting.
            if (this.dispatching) {
                this.pending = true;
                return;
            }
            this.dispatching = true;
            ListenerIterator listenerIterator;
            while (true) {
                this.pending = false;
                ListenerList listenerList = this.listeners;
                listenerList.getClass();
                listenerIterator = new ListenerIterator(listenerList);
                listenerList.iteratorMap.put(listenerIterator, Boolean.FALSE);
                if (listenerIterator.hasNext()) {
                    break;
                }
                // The loop repeats while a nested call has set pending, and clears dispatching
                // once a pass finds no listener and nothing pending.
                if (!this.pending) {
                    this.dispatching = false;
                    return;
                }
            }
            ((Map.Entry) listenerIterator.next()).getValue().getClass();
            Checks.verify();
            return;
        }
        Checks.require("Cannot invoke setValue on a background thread");
    }
}
