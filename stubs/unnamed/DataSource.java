// Stands in for apksig's DataSource (no reader here: nothing reaches it).
package unnamed;

public abstract class DataSource {
}
