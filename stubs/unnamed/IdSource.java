// Stands in for kotlin-stdlib's kotlin.random.Random.Default.
package unnamed;

public final class IdSource {
    public static final RandomSource INSTANCE = new RandomSource();

    private IdSource() {
    }
}
