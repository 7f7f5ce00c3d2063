// Stands in for androidx.window's ConsumerAdapter.ConsumerHandler (java.util.function.Consumer proxy that forwards accept to a callback).
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ConsumerHandler implements InvocationHandler {
    public final ConsumedType type;
    public final LayoutCallback callback;

    public ConsumerHandler(ConsumedType type, LayoutCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("accept") && args != null && args.length == 1) {
            // Passes the argument on uncast, where androidx.window first casts it to the consumed
            // class and throws on a wrong type.
            callback.invoke(args[0]);
            return null;
        }
        if (name.equals("equals") && args != null && args.length == 1) {
            return proxy == args[0];
        }
        if (name.equals("hashCode")) {
            return System.identityHashCode(callback);
        }
        if (name.equals("toString")) {
            return callback.toString();
        }
        throw new UnsupportedOperationException("Unexpected method call " + method);
    }
}
