// Stands in for kotlin-stdlib's KMappedMarker (marks a Kotlin read-only collection type).
package unnamed;

public interface KMappedMarker {
}
