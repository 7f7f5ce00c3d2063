// Stands in for kotlinx-coroutines' CoroutineStackFrame (the caller frame of a coroutine frame).
package unnamed;

public interface FrameLink {
    FrameLink getCallerFrame();
}
