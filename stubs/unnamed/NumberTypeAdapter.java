// Stands in for Gson's NumberTypeAdapter.
package unnamed;

public abstract class NumberTypeAdapter extends TypeAdapter {
}
