// Stands in for AndroidX ExifInterface.ExifAttribute (getIntValue).
package unnamed;

import java.nio.ByteOrder;

public class ExifTag {
    public final String value;

    public ExifTag(String value) {
        this.value = value;
    }

    /**
     * Ignores byteOrder and parses text; AndroidX decodes the raw bytes with it.
     */
    public int getIntValue(ByteOrder byteOrder) {
        return Integer.parseInt(value.trim());
    }
}
