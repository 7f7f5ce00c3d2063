/*
 * When invoked, runs one of several deferred tasks picked by kind. The tasks are: building a
 * HostController, deleting stale share-intake cache folders, cancelling a pending share, handing
 * back a stored exception, rendering a week-widget preview to a bitmap, or inflating a TextView.
 * Cases run only for their side effects return EmptyResult.INSTANCE; the others return what they
 * build.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.calvedex.actionbox.widgets.WeekWidgetProvider;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Behaviour depends on kind, and each case casts arg to a different type. A mismatched
 * arg throws ClassCastException.
 */
public final class MultiTask implements Function0 {
    public final int kind;
    public final Object arg;

    public MultiTask(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        EmptyResult unit = EmptyResult.INSTANCE;
        Object obj = this.arg;
        switch (i) {
            case 0:
                Host host = (Host) obj;
                return new HostController(host);
            case 1:
                Context applicationContext = ((ReceiveSharingIntentPlugin) obj).context;
                if (applicationContext == null) {
                    // The null throw after this call is reached only if this helper returns.
                    AppUtils.throwUninitializedProperty("applicationContext");
                    throw null;
                }
                File cacheDir = applicationContext.getCacheDir();
                cacheDir.getClass();
                File file = new File(cacheDir, "actionbox-share-intake");
                // 600000 ms is ten minutes, so only folders last modified more than ten minutes
                // ago are deleted.
                long cutoff = System.currentTimeMillis() - 600000;
                // listFiles returns null when the folder is missing or cannot be read, and cleanup
                // is then skipped.
                File[] files = file.listFiles();
                if (files != null) {
                    // Delete intake folders named by a UUID that are older than the cutoff
                    for (File entry : files) {
                        if (entry.isDirectory()) {
                            String name = entry.getName();
                            name.getClass();
                            // The name must be exactly 36 characters of lowercase hex digits or
                            // hyphens; any other entry is left alone.
                            if (Pattern.compile("[a-f0-9-]{36}").matcher(name).matches()) {
                                long lastModified = entry.lastModified();
                                // File.lastModified returns 0 when the time is unknown, and the
                                // lower bound of 1 keeps such folders.
                                if (1 <= lastModified && lastModified < cutoff) {
                                    FileFunctions.deleteRecursively(entry);
                                }
                            }
                        }
                    }
                    break;
                }
                break;
            case 2:
                ((CancellationSignal) ((PendingShare) obj).cancellationSignal).cancel();
                break;
            case 3:
                // Hands back the held exception as the result instead of throwing it.
                return (Exception) obj;
            case 4:
                PreviewRequest request = (PreviewRequest) obj;
                Context context = request.context;
                String style = request.style;
                int requestedWidth = request.width;
                // Any other style goes to Requirements.fail; null is returned only if that call returns.
                if (ArrayUtils.setOf(new String[]{"light", "standard", "full", "month"}).contains(style)) {
                    // The width is held within 240 to 480 dp: a request of 600 renders at 480, and
                    // a request of 200 at 240.
                    int widthDp = NumberUtils.clamp(requestedWidth, 240, 480);
                    int heightDp = WidgetSizing.heightFor(style, widthDp);
                    View view = WeekWidgetRenderer.buildWidgetViews(WeekWidgetProvider.renderer, context, -1, style, widthDp, heightDp, WidgetSizing.defaultOptions(), null, false, 192).apply(context, new FrameLayout(context));
                    float density = context.getResources().getDisplayMetrics().density;
                    // Converts dp to pixels with truncation; for example, 300 dp at density 2.75
                    // gives 825 px.
                    int widthPx = (int) (widthDp * density);
                    int heightPx = (int) (heightDp * density);
                    // The view must be measured and laid out
                    // before draw, or it renders at zero size.
                    view.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY));
                    view.layout(0, 0, widthPx, heightPx);
                    Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
                    bitmap.getClass();
                    view.draw(new Canvas(bitmap));
                    return bitmap;
                }
                Requirements.fail("Failed requirement.");
                return null;
            default:
                // Any kind other than 0 to 4 lands here, and arg must then be a PendingSink.
                return (TextView) LayoutInflater.from((Context) ((PendingSink) obj).context).inflate(2131427418, null).findViewById(2131230990);
        }
        return unit;
    }
}
