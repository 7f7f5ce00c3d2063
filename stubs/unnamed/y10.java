// Stands in for AndroidX lifecycle's Lifecycle.State.
package unnamed;

public enum y10 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
