// Stands in for the lambda group of androidx.activity's lifecycle observers (kind 0: the one added for a lazily created helper).
package unnamed;

public class LifecycleCallback implements ResponseHandler {
    public final int kind;
    public final Object target;
    public final LifecycleHost owner;

    public LifecycleCallback(int kind, Object target, LifecycleHost owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void handle(HandlerSource source, HandlerEvent event) {
    }
}
