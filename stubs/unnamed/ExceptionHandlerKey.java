// Stands in for kotlinx-coroutines' CoroutineExceptionHandler.Key (MainDispatcher.KEY is the interceptor key).
package unnamed;

public final class ExceptionHandlerKey implements Lookup {
    public static final ExceptionHandlerKey KEY = new ExceptionHandlerKey();
}
