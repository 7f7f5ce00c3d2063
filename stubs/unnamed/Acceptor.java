// Stands in for kotlinx-coroutines' value consumer that a flow-collecting lambda hands each value to: no job reaches it.
package unnamed;

/** Stands in for the consumer a collecting lambda hands each value to (no job reaches it). */
public interface Acceptor {
    void accept(Object value);
}
