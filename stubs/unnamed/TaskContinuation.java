// Stands in for kotlin-stdlib's Continuation.
package unnamed;

public interface TaskContinuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
