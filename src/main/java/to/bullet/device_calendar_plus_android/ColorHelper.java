/*
 * Converts between packed color ints and "#RRGGBB" hex strings through one shared instance. Hex
 * output drops the alpha byte, and parsing hands off to Android's Color.parseColor.
 */
package to.bullet.device_calendar_plus_android;

import android.graphics.Color;

import unnamed.StringUtils;

public final class ColorHelper {
    public static final ColorHelper INSTANCE = new ColorHelper();

    private ColorHelper() {}

    public final String colorToHex(final int color) {
        // Masking keeps only the RGB bytes, so 0xFF112233 becomes "#112233". The format pads to
        // six uppercase digits.
        return String.format("#%06X", color & 0xFFFFFF);
    }

    public final int hexToColor(final String hex) {
        String stripped;
        String stripped2;
        // Remove whitespace
        stripped = StringUtils.trim(hex).toString();

        // Remove # if present
        if (stripped.startsWith("#")) {
            stripped2 = stripped.substring(1);
        } else {
            stripped2 = stripped;
        }

        // Stripping one leading '#' and adding it back means "abc123" and "#abc123" parse alike.
        try {
            return Color.parseColor("#" + stripped2);
        } catch (Exception e) {
            // Fall back to opaque black on unparseable input
            return Color.BLACK;
        }
    }
}
