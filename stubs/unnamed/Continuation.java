// Stands in for kotlin-stdlib's Continuation.
package unnamed;

public interface Continuation {
}
