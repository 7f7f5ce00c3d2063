// Stands in for kotlin-stdlib's ContinuationInterceptor under the name ContinuationImpl uses (the same type as ContinuationInterceptor).
package unnamed;

public interface Interceptor extends ContinuationInterceptor {
}
