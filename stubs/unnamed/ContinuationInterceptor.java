// Stands in for kotlin-stdlib's ContinuationInterceptor as a CoroutineContext element.
package unnamed;

public interface ContinuationInterceptor extends Binding {
}
