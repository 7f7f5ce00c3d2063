// Stands in for the (unidentified) library base of ReusableObjectList.
package unnamed;

public class PoolBase {
    public void clear() {
    }
}
