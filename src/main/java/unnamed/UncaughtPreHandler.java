/*
 * On the first call, looks up a static getter on Thread by reflection and caches the outcome. Each
 * call then invokes the cached getter and passes the current thread and the exception to any
 * handler it returns. Later calls reuse the cached outcome without reflecting again.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Passes exceptions to the thread's uncaught exception pre-handler on API levels 26 and 27. */
public final class UncaughtPreHandler extends ContextElement implements Binding {
    // Holds itself until the pre-handler getter has been looked up, then the getter or null.
    private volatile Object _preHandler = this;

    public final void callPreHandler(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // On level 28 or on 25, for example, the method returns without even doing the lookup.
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object method = _preHandler;
            Method getPreHandler;

            if (method == this) {
                Method getPreHandler1;
                try {
                    getPreHandler1 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A getter that is not both public and static is treated as absent, so
                    // invoke(null) only ever reaches a static method.
                    if (!Modifier.isPublic(getPreHandler1.getModifiers()) || !Modifier.isStatic(getPreHandler1.getModifiers())) {
                        getPreHandler1 = null;
                    }
                } catch (Throwable e) {
                    // Any lookup failure, including a missing method, is cached as null so later
                    // calls skip reflection.
                    getPreHandler1 = null;
                }
                getPreHandler = getPreHandler1;
                this._preHandler = getPreHandler;
            } else {
                getPreHandler = (Method)method;
            }

            // Errors from invoke propagate as declared, and a null or non-handler return value is
            // ignored.
            method = getPreHandler != null ? getPreHandler.invoke(null) : null;
            Thread.UncaughtExceptionHandler handler;
            if (method instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler)method;
            } else {
                handler = null;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }

        }
    }

    public UncaughtPreHandler() {
        // The base element is keyed by ExceptionHandlerKey.KEY.
        super(ExceptionHandlerKey.KEY);
    }
}
