package unnamed;

import java.util.function.Function;

/**
 * A lambda of the storage channel; kind 4 steps along a cause chain ({ it.cause }).
 */
public final class CauseStep implements Function<Object, Object> {
    public final int kind;

    public CauseStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object throwable) {
        return ((Throwable) throwable).getCause();
    }
}
