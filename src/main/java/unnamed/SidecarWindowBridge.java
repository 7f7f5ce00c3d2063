package unnamed;

import android.app.Activity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Reflectively registers a {@code java.util.function.Consumer} proxy as a window layout
 * info listener and returns a subscription that can remove it again.
 */
public final class SidecarWindowBridge {
    public final ClassLoader classLoader;

    public SidecarWindowBridge(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public ListenerSubscription addLayoutListener(Object window, ConsumedType provider, Activity activity, LayoutCallback callback) {
        try {
            ConsumerHandler proxy = new ConsumerHandler(provider, callback);
            ClassLoader classLoader = this.classLoader;
            // Consumer is loaded through the given class loader, so the proxy implements the same
            // interface type the window's listener methods declare.
            Object listener = Proxy.newProxyInstance(classLoader, new Class[]{classLoader.loadClass("java.util.function.Consumer")}, proxy);
            window.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, classLoader.loadClass("java.util.function.Consumer")).invoke(window, activity, listener);
            // The remove method is looked up after registering. The subscription keeps this exact
            // proxy instance, which removal needs.
            Method removeMethod = window.getClass().getMethod("removeWindowLayoutInfoListener", classLoader.loadClass("java.util.function.Consumer"));
            return new ListenerSubscription(removeMethod, window, listener);
        } catch (Throwable thrown) {
            // Any failure, including checked reflection exceptions, propagates unchanged rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
