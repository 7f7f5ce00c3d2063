// Stands in for kotlin-stdlib's CompletedContinuation (marks a released continuation; must not be used).
package unnamed;

public final class CompletedMarker implements TaskContinuation {
    public static final CompletedMarker INSTANCE = new CompletedMarker();

    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }
}
