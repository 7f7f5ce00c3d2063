// Stands in for kotlin-stdlib's kotlin.io.FileWalkDirection.
package unnamed;

public enum FileWalkDirection {
    TOP_DOWN,
    BOTTOM_UP
}
