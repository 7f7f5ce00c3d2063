package unnamed;

import android.content.Intent;

/**
 * The launch intent that takeLaunch hands to the Dart side, with the parser that turns it into a
 * map. retain keeps it for later takes (the editor window); otherwise the first take drops it.
 */
public final class IntentSaver {
    public Object intent;
    public final boolean retain;
    public final Object parser;

    public IntentSaver(Intent intent, boolean retain, Object parser) {
        this.intent = intent;
        this.retain = retain;
        this.parser = parser;
    }
}
