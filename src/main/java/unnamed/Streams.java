package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers. After each widget update, the configuration it was drawn under is stored as
 * renderConfiguration:<id>, so that ConfigChangeTask redraws only widgets drawn under another one.
 */
public abstract class Streams {
    public static void afterUpdate(Context context, int widgetId) {
        context.getSharedPreferences("week-widget-v1", 0).edit().putString("renderConfiguration:" + widgetId, renderConfiguration(context)).apply();
    }

    // Copies the whole input (kotlin's InputStream.copyTo) and returns the number of bytes copied.
    public static long copy(InputStream input, OutputStream output, int bufferSize) throws IOException {
        long copied = 0;
        byte[] buffer = new byte[bufferSize];
        for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
            output.write(buffer, 0, read);
            copied += read;
        }
        return copied;
    }

    // The parts of the configuration that change a widget's drawing: text size, density, language,
    // night mode and orientation.
    public static String renderConfiguration(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.fontScale + "|" + configuration.densityDpi + "|" + configuration.getLocales().toLanguageTags()
                + "|" + configuration.uiMode + "|" + configuration.orientation;
    }
}
