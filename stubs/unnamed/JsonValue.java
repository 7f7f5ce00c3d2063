// Stands in for Gson's JsonElement (the JSON tree value base).
package unnamed;

public abstract class JsonValue {
    public abstract boolean asBoolean();

    public abstract String asString();
}
