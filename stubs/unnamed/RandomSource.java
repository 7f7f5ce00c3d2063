// Stands in for kotlin-stdlib's kotlin.random.Random (get() gives the java.util.Random behind it).
package unnamed;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public Random get() {
        return random;
    }
}
