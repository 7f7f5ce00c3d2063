// Stands in for kotlinx-coroutines' CoroutineExceptionHandler.Key (R8 had put it on MainDispatcher.KEY, which is the interceptor key).
package unnamed;

public final class ExceptionHandlerKey implements Lookup {
    public static final ExceptionHandlerKey KEY = new ExceptionHandlerKey();
}
