// Stands in for the (unidentified) receiver of a result by request code.
package unnamed;

public interface IndexedReceiver {
    void deliver(int requestCode, Object payload);
}
