// Stands in for kotlin-stdlib's kotlin.io.FileWalkDirection.
package unnamed;

public enum tn {
    TOP_DOWN,
    BOTTOM_UP
}
