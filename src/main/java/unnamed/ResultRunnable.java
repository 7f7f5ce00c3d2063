package unnamed;

/**
 * Answers a backup call that failed, on the UI thread; kind 0 is a portable backup that could not
 * be packed.
 */
public final class ResultRunnable implements Runnable {
    public final PluginResult result;
    public final int kind;

    public ResultRunnable(PluginResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.error("pack_failed", "Unable to pack backup.", null);
    }
}
