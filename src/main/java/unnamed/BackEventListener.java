/*
 * Callback pair for a back gesture: progress updates and cancellation.
 */
package unnamed;

public interface BackEventListener {
    void onProgress(boolean progress);
    void onCancel();
}
