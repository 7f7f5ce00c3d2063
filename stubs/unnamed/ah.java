// Stands in for apksig's ContentDigestAlgorithm (its id).
package unnamed;

public class ah {
    public Integer g;
}
