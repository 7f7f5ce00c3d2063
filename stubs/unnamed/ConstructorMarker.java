// Stands in for kotlin-stdlib's DefaultConstructorMarker (kotlin.jvm.internal.DefaultConstructorMarker).
package unnamed;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
