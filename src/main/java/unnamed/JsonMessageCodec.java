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
        Object u = CloseableUtils.toJsonValue(obj);
        if (u instanceof String) {
            String jSONObject = JSONObject.quote((String) u);
            return Utf8StringCodec.encodeString(jSONObject);
        }
        String obj2 = u.toString();
        return Utf8StringCodec.encodeString(obj2);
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
            if (jSONTokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        return nextValue;
    }
}
