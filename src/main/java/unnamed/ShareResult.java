package unnamed;

import org.json.JSONArray;

/**
 * One finished share: the JSON array for Dart, or the message of a refusal; task is the staging
 * folder of a media share. defaultsMask is the Kotlin defaults mask; its arguments are already null.
 */
public final class ShareResult {
    public final JSONArray payload;
    public final String errorMessage;
    public final ShareTask task;

    public ShareResult(JSONArray payload, String errorMessage, ShareTask task, int defaultsMask) {
        this.payload = payload;
        this.errorMessage = errorMessage;
        this.task = task;
    }
}
