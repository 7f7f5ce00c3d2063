/*
 * Runnable that performs one of three result deliveries chosen by mode, with index carrying a
 * request code. Mode 0 gives an already parsed result to the callback registered for the code's
 * key, or stores it in the registry when no callback is present. Mode 1 reports a failed
 * IntentSender launch as a result carrying the send exception. Any other mode passes the code and
 * payload to a receiver.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

public final class ResultDispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;
    public final Object payload;

    public ResultDispatchRunnable(int index, int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object payload = this.payload;
        int requestCode = this.index;
        Object target = this.target;
        switch (mode) {
            case 0:
                ResultRegistry registry = (ComponentResultRegistry) target;
                Object result = ((ChannelHandler) payload).delegate;
                String key = (String) registry.requestCodeToKey.get(requestCode);
                // A request code with no key mapped drops the result.
                if (key == null) {
                    return;
                }
                CallbackEntry entry = (CallbackEntry) registry.keyToCallback.get(key);
                if ((entry != null ? entry.callback : null) == null) {
                    // With no callback registered, any pending bundle for the key is removed and
                    // the parsed result is kept under that key instead.
                    registry.pendingResultBundle.remove(key);
                    registry.parsedResults.put(key, result);
                    return;
                }
                ResultCallback callback = entry.callback;
                // The callback fires only if the key was still marked launched. Removing the mark
                // means a repeated delivery for the same key is dropped.
                if (registry.launchedKeys.remove(key)) {
                    callback.onResult(result);
                    return;
                }
                return;
            case 1:
                ResultRegistry senderRegistry = (ComponentResultRegistry) target;
                IntentSender.SendIntentException e = (IntentSender.SendIntentException) payload;
                // Delivered with result code 0 (Activity.RESULT_CANCELED), plus the intent-sender
                // action and the exception as an extra, so the receiver can tell a send failure
                // from a normal result.
                senderRegistry.dispatchResult(requestCode, 0,
                        new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e));
                return;
            default:
                ((IndexedReceiver) ((DispatchTarget) target).receiver).deliver(requestCode, payload);
                return;
        }
    }
}
