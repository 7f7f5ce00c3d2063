// Stands in for Gson's JsonWriter.
package unnamed;

import java.io.IOException;

/**
 * Abstract here, while Gson's JsonWriter is a concrete class that writes to a Writer.
 */
public abstract class JsonOutput {
    public abstract JsonOutput name(String name) throws IOException;

    public abstract JsonOutput nullValue() throws IOException;

    public abstract JsonOutput beginArray() throws IOException;

    public abstract JsonOutput endArray() throws IOException;

    public abstract JsonOutput beginObject() throws IOException;

    public abstract JsonOutput endObject() throws IOException;
}
