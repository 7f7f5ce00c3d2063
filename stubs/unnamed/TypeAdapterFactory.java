// Stands in for Gson's TypeAdapterFactory under the names NumberTypeAdapter's and the Calendar factory use.
package unnamed;

public interface TypeAdapterFactory {
    TypeAdapter create(Gson gson, TypeToken type);
}
