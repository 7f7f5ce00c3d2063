// Stands in for the (unidentified) library buffer of ReusableObjectList (its size and elements).
package unnamed;

public class ObjectBuffer {
    public int size;
    public Object[] elements = new Object[16];
}
