// Stands in for apksig's Asn1Tagging.
package unnamed;

public enum Tagging {
    NORMAL,
    EXPLICIT,
    IMPLICIT
}
