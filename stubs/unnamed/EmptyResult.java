// Stands in for kotlin-stdlib's Unit (kotlin.Unit).
package unnamed;

public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
