/*
 * Ignores the throwable it receives, even null, and resumes the stored continuation with the empty
 * result, returning that same value.
 */
package unnamed;

public final class ResumeFunction implements ServiceRegistry {
    public final ResumableContinuation continuation;

    public ResumeFunction(ResumableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        ResumableContinuation cont = this.continuation;
        EmptyResult unit = EmptyResult.INSTANCE;
        cont.resumeWith(unit);
        return unit;
    }
}
