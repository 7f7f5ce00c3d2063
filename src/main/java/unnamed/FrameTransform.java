package unnamed;

import java.util.function.Function;

/**
 * One of the functions picked by kind; kind 8 labels a stack frame for the timing log
 * as SimpleClass.method:line.
 */
public final class FrameTransform implements Function<Object, Object> {
    public final int kind;

    public FrameTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        StackTraceElement frame = (StackTraceElement) item;
        return StringUtils.afterLast(frame.getClassName(), '.') + "." + frame.getMethodName() + ":" + frame.getLineNumber();
    }
}
