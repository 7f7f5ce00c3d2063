// Stands in for the (unidentified) library marker interface of PlaceholderMarker.
package unnamed;

public interface Marker {
}
