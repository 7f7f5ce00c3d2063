/*
 * Converts objects to UTF-8 JSON bytes and back, with null passing through as null both ways;
 * decoding rejects input holding anything after the first JSON value.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonMessageCodec implements MessageCodec {
    public static final JsonMessageCodec INSTANCE = new JsonMessageCodec();

    @Override
    public final ByteBuffer encode(Object obj) {
        if (obj == null) {
            return null;
        }
        Object json = CloseableUtils.toJsonValue(obj);
        // A bare string is quoted and escaped so the bytes form a valid JSON string literal, not
        // raw text.
        if (json instanceof String) {
            String quoted = JSONObject.quote((String) json);
            return Utf8StringCodec.encodeString(quoted);
        }
        String text = json.toString();
        return Utf8StringCodec.encodeString(text);
    }

    @Override 
    public final Object decode(ByteBuffer byteBuffer) {
        Object nextValue;
        if (byteBuffer == null) {
            return null;
        }
        try {
            JSONTokener jSONTokener = new JSONTokener(Utf8StringCodec.decodeString(byteBuffer));
            nextValue = jSONTokener.nextValue();
            // Input such as "1 2" yields 1 from nextValue but still has characters left, so it
            // fails here.
            if (jSONTokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        return nextValue;
    }
}
