// Stands in for Gson's SerializationDelegatingTypeAdapter.
package unnamed;

public abstract class SerializationDelegatingAdapter extends ValueAdapter {
    public abstract ValueAdapter getDelegate();
}
