package unnamed;

import java.util.function.Function;

/**
 * An R8 lambda group of Function1s picked by kind; kind 9 tells a preview request that no one
 * waits for any more ({ it.waiters.isEmpty() }).
 */
public final class IndexedFunction implements Function<Object, Object> {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        return ((PreviewRequest) item).waiters.isEmpty();
    }
}
