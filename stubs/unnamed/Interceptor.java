// Stands in for kotlin-stdlib's ContinuationInterceptor under the name ContinuationImpl uses (the same type as Key).
package unnamed;

public interface Interceptor extends Key {
}
