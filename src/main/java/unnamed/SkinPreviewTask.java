package unnamed;

import android.content.Context;

/**
 * Runs after the widgets were repainted in a new skin: only the latest such task (id equal to
 * PreviewRenderer.pendingCount) draws the previews of its styles in that skin, so that the
 * settings page finds them in the cache.
 */
public final class SkinPreviewTask implements Runnable {
    public final int id;
    public final SkinList skins;
    public final Context context;

    public SkinPreviewTask(int id, SkinList skins, Context context) {
        this.id = id;
        this.skins = skins;
        this.context = context;
    }

    @Override
    public final void run() {
        if (PreviewRenderer.activeListener == this) {
            PreviewRenderer.activeListener = null;
        }
        if (id != PreviewRenderer.pendingCount) {
            return;
        }
        String skin = WidgetTheme.getSkinName(context);
        for (Object style : skins.styles) {
            PreviewRenderer.requestPreview(context, skin, (String) style, 320, skins, null, null);
        }
    }
}
