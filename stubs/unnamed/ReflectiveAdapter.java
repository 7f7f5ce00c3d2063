// Stands in for Gson's ReflectiveTypeAdapterFactory.Adapter (reads and writes an object field by field).
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class ReflectiveAdapter extends ValueAdapter {
    public final FieldBindings fields;

    public ReflectiveAdapter(FieldBindings fields) {
        this.fields = fields;
    }

    public abstract Object getValue();

    public abstract Object convertValue(Object accumulator);

    public abstract void setFieldValue(Object accumulator, JsonTokenReader reader, ReflectiveProperty property)
            throws IllegalAccessException, MalformedURLException, UnknownHostException, JsonReadException;

    /**
     * An IllegalStateException raised while reading fields passes through unchanged here, whereas
     * Gson wraps it in a JsonSyntaxException.
     */
    @Override
    public Object read(JsonInput in) throws MalformedURLException, UnknownHostException {
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        Object accumulator = getValue();
        try {
            in.beginObject();
            while (in.hasNext()) {
                ReflectiveProperty property = fields.deserializedFields.get(in.nextName());
                if (property == null) {
                    in.skipValue();
                } else {
                    setFieldValue(accumulator, (JsonTokenReader) in, property);
                }
            }
        } catch (IllegalAccessException e) {
            throw new JsonAccessException("Unexpected IllegalAccessException occurred: " + e);
        }
        in.endObject();
        return convertValue(accumulator);
    }

    @Override
    public void write(JsonOutput out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        try {
            for (ReflectiveProperty property : fields.serializedFields) {
                property.write(out, value);
            }
        } catch (IllegalAccessException e) {
            throw new JsonAccessException("Unexpected IllegalAccessException occurred: " + e);
        }
        out.endObject();
    }
}
