// Stands in for kotlinx-coroutines' CompletionHandler ((Throwable) -> Unit).
package unnamed;

public interface CompletionCallback {
    void invoke(Throwable cause);
}
