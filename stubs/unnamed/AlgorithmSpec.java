// Stands in for apksig's Pair (a JCA algorithm and its parameters, or an id and its bytes).
package unnamed;

public class AlgorithmSpec {
    public final Object name;
    public final Object params;

    public AlgorithmSpec(Object name, Object params) {
        this.name = name;
        this.params = params;
    }
}
