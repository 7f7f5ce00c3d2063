package unnamed;

import java.util.function.Function;

/**
 * One of the functions picked by kind; kind 9 tells a preview request that no one
 * waits for any more ({ it.waiters.isEmpty() }).
 */
public final class AbandonedRequestFilter implements Function<Object, Object> {
    public final int kind;

    public AbandonedRequestFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        return ((PreviewRequest) item).waiters.isEmpty();
    }
}
