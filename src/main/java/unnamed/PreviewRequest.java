package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * One preview picture to draw: its cache key, the context and skin to draw it with, the widget
 * style and width in dp, and everyone waiting for it.
 */
public final class PreviewRequest {
    public final String key;
    public final Context context;
    public final String skin;
    public final String style;
    public final int width;
    public final ArrayList waiters;

    public PreviewRequest(String key, Context context, String skin, String style, int width, ArrayList waiters) {
        this.key = key;
        this.context = context;
        this.skin = skin;
        this.style = style;
        this.width = width;
        this.waiters = waiters;
    }
}
