// Stands in for Gson's JsonReader under the name the reflective adapter uses (the same type as JsonInput).
package unnamed;

public abstract class JsonTokenReader extends JsonInput {
}
