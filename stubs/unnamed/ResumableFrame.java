// Stands in for a kotlinx-coroutines frame that walks its caller frames (a CoroutineStackFrame).
package unnamed;

public class ResumableFrame implements FrameLink {
    public FrameLink callerFrame;

    @Override
    public FrameLink getCallerFrame() {
        return callerFrame;
    }
}
