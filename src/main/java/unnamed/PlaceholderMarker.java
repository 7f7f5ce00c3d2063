/*
 * An empty implementation of the Marker interface, with no state or behavior.
 */
package unnamed;

public final class PlaceholderMarker implements Marker {
}
