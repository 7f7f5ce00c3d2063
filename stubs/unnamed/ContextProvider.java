// Stands in for the Flutter embedding's LocalizationPlugin.
package unnamed;

import android.content.Context;

import java.util.Locale;

/** Stands in for Flutter's LocalizationPlugin (context, localeFromString). */
public class ContextProvider {
    public Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public static Locale forLanguageTag(String localeString) {
        return Locale.forLanguageTag(localeString.replace('_', '-'));
    }
}
