// Stands in for kotlin-stdlib's Continuation.
package unnamed;

public interface TaskContinuation {
    Context2 getContext();

    void resumeWith(Object result);
}
