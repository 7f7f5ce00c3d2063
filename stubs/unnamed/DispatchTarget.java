// Stands in for the (unidentified) holder of an indexed result receiver that a posted result goes to.
package unnamed;

public class DispatchTarget {
    public Object receiver;
}
