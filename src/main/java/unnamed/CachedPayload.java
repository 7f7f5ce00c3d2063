package unnamed;

import org.json.JSONObject;

/**
 * A range payload as parsed JSON together with the exact text that is stored for it.
 */
public final class CachedPayload {
    public final JSONObject json;
    public final String text;

    public CachedPayload(JSONObject json, String text) {
        this.json = json;
        this.text = text;
    }
}
