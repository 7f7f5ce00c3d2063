// Stands in for the (unidentified) library pool that ReusableObjectList shares.
package unnamed;

public class ObjectPool {
    public final int capacity;

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }
}
