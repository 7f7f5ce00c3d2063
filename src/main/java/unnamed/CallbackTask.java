package unnamed;

/**
 * Answers a backup save that failed, on the UI thread; kind 1 is a JSON backup that could not be
 * copied to the picked document.
 */
public final class CallbackTask implements Runnable {
    public final PendingCall call;
    public final int kind;

    public CallbackTask(PendingCall call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void run() {
        call.error("save_failed", "Unable to save backup file.", null);
    }
}
