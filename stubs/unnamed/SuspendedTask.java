// Stands in for kotlinx-coroutines' CancellableContinuationImpl (detachChild).
package unnamed;

public class SuspendedTask {
    public void detach() {
    }
}
