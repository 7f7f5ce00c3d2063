package unnamed;

import android.graphics.Bitmap;

/**
 * The render step of a preview (kind 14), on the main thread: draws the request's widget in its
 * skin, then hands the picture to the preview executor to be encoded (TwoArgRunnable 13). A picture
 * that cannot be drawn is delivered as a failure (TwoArgRunnable 14 without bytes).
 */
public final class PreviewRenderStep implements Runnable {
    public final int kind;
    public final Object arg;

    public PreviewRenderStep(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        PreviewRequest request = (PreviewRequest) arg;
        String storedSkin = WidgetTheme.cachedSkin;
        Bitmap bitmap;
        try {
            WidgetTheme.cachedSkin = request.skin;
            bitmap = (Bitmap) new MultiTask(4, request).invoke();
        } catch (Throwable e) {
            bitmap = null;
        } finally {
            WidgetTheme.cachedSkin = storedSkin;
        }
        if (bitmap == null) {
            new TwoArgRunnable(14, null, request).run();
            return;
        }
        PreviewRenderer.executor.execute(new TwoArgRunnable(13, bitmap, request));
    }
}
