// Stands in for kotlin-stdlib's closeFinally (kotlin.io.CloseableKt), what `use { }` compiles to.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public class CloseableUtils {
    /** Closes the resource; while cause is propagating, a failure to close is added to it instead. */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /** Flutter's JSONUtil.wrap: a value as org.json would hold it (null when it cannot). */
    public static Object toJsonValue(Object o) {
        if (o == null) {
            return org.json.JSONObject.NULL;
        }
        if (o instanceof org.json.JSONArray || o instanceof org.json.JSONObject || o.equals(org.json.JSONObject.NULL)) {
            return o;
        }
        try {
            if (o instanceof java.util.Collection) {
                org.json.JSONArray result = new org.json.JSONArray();
                for (Object e : (java.util.Collection) o) {
                    result.put(toJsonValue(e));
                }
                return result;
            } else if (o.getClass().isArray()) {
                org.json.JSONArray result = new org.json.JSONArray();
                int length = java.lang.reflect.Array.getLength(o);
                for (int i = 0; i < length; i++) {
                    result.put(toJsonValue(java.lang.reflect.Array.get(o, i)));
                }
                return result;
            }
            if (o instanceof java.util.Map) {
                org.json.JSONObject result = new org.json.JSONObject();
                for (Object entry : ((java.util.Map) o).entrySet()) {
                    result.put((String) ((java.util.Map.Entry) entry).getKey(), toJsonValue(((java.util.Map.Entry) entry).getValue()));
                }
                return result;
            }
            if (o instanceof Boolean || o instanceof Byte || o instanceof Character || o instanceof Double || o instanceof Float || o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof String) {
                return o;
            }
            if (o.getClass().getPackage().getName().startsWith("java.")) {
                return o.toString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
