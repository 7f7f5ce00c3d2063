// Stands in for kotlinx-coroutines' UndispatchedMarker key.
package unnamed;

public final class ContextMarkerKey implements Lookup {
    public static final ContextMarkerKey KEY = new ContextMarkerKey();
}
