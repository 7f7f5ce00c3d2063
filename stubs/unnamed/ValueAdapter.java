// Stands in for Gson's TypeAdapter (reads and writes one type as JSON).
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class ValueAdapter {
    public abstract Object read(JsonInput in) throws MalformedURLException, UnknownHostException;

    public abstract void write(JsonOutput out, Object value) throws IOException;
}
