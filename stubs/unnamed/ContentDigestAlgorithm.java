// Stands in for apksig's ContentDigestAlgorithm (its id).
package unnamed;

public class ContentDigestAlgorithm {
    public Integer g;
}
