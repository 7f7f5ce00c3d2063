// Stands in for Gson's JsonReader; peek() returns the JsonToken ordinal + 1 (9 = NULL).
package unnamed;

public abstract class JsonInput {
    public abstract int peek();

    public abstract void nextNull();

    public abstract void beginArray();

    public abstract void endArray();

    public abstract void beginObject();

    public abstract void endObject();

    public abstract boolean hasNext();

    public abstract String nextName();

    public abstract void skipValue();

    public abstract String getPath();
}
