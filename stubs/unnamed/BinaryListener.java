// Stands in for kotlinx-coroutines' FlowCollector.
package unnamed;

/** Stands in for kotlinx.coroutines FlowCollector (emit). */
public interface BinaryListener {
    Object emit(Object value, ContinuationImpl continuation);
}
