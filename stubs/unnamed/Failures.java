// Stands in for the throw where a library path cannot be reached (Kotlin's "throw null").
package unnamed;

public final class Failures {
    public static void raise() {
        throw new IllegalStateException();
    }
}
