// Stands in for a Kotlin bound function reference (a kotlin-stdlib FunctionReferenceImpl subclass, Function1);
// kind 1 is WidgetCommandHandler::parse.
package unnamed;

import android.content.Intent;

public final class BoundFunctionRef extends FunctionReferenceBase implements ServiceRegistry {
    public final int kind;

    public BoundFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
        super(arity, receiver, owner, name, signature, flags, extra);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return ((WidgetCommandHandler) receiver).parse((Intent) value);
    }
}
