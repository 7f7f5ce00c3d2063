// Stands in for Gson's TypeAdapterRuntimeTypeWrapper (here it always uses the declared-type adapter).
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class RuntimeTypeAdapter extends ValueAdapter {
    public final ValueAdapter inner;

    public RuntimeTypeAdapter(ValueAdapter inner) {
        this.inner = inner;
    }

    @Override
    public Object read(JsonInput in) throws MalformedURLException, UnknownHostException {
        return inner.read(in);
    }

    @Override
    public void write(JsonOutput out, Object value) throws IOException {
        // Gson's wrapper may instead pick the adapter for the value's runtime class.
        inner.write(out, value);
    }
}
