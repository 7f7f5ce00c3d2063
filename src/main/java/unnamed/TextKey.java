/*
 * Immutable value key of a title, a width, a text size in sp, a line limit and a Configuration,
 * whose equals and hashCode compare all five fields so it can identify cached text results.
 */
package unnamed;

import android.content.res.Configuration;

public final class TextKey {

    public final String title;
    public final int width;
    public final float textSizeSp;
    public final int maxLines;
    public final Configuration configuration;

    public TextKey(String title, int width, float textSizeSp, int maxLines, Configuration configuration) {
        this.title = title;
        this.width = width;
        this.textSizeSp = textSizeSp;
        this.maxLines = maxLines;
        this.configuration = configuration;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof TextKey) {
            TextKey other = (TextKey) obj;
            // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f; title and
            // configuration must be non-null or this throws NullPointerException.
            if (this.title.equals(other.title) && this.width == other.width && Float.compare(this.textSizeSp, other.textSizeSp) == 0 && this.maxLines == other.maxLines && this.configuration.equals(other.configuration)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = this.title.hashCode();
        // Fields are folded in the same order as equals checks them, each step multiplying the
        // running value by 31, so equal keys always give equal hashes.
        int hashCode2 = ((Integer.hashCode(this.width) + (hashCode * 31)) * 31) + Float.hashCode(this.textSizeSp);
        return this.configuration.hashCode() + ((Integer.hashCode(this.maxLines) + (hashCode2 * 31)) * 31);
    }

    public final String toString() {
        return "TextKey(title=" + this.title + ", width=" + this.width + ", sp=" + this.textSizeSp + ", lines=" + this.maxLines + ", configuration=" + this.configuration + ")";
    }
}
