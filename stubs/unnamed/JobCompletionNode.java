// Stands in for kotlinx-coroutines' JobCancellingNode.
package unnamed;

public abstract class JobCompletionNode {
    public abstract boolean isCancellable();

    public abstract void onCancelled(Throwable cause);
}
