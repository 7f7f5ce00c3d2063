// Stands in for apksig's ZipSections (no reader here: nothing reaches it).
package unnamed;

public class ZipSections {
}
