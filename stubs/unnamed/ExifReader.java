// Stands in for AndroidX ExifInterface (androidx.exifinterface.media.ExifInterface): attribute
// lookup, read through the platform's android.media.ExifInterface.
package unnamed;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;

public class ExifReader {
    public final ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    public final ExifInterface exif;

    public ExifReader(File file) throws IOException {
        this.exif = new ExifInterface(file.getAbsolutePath());
    }

    /** Null when the image has no such tag. */
    public ExifTag getAttribute(String tag) {
        String value = exif.getAttribute(tag);
        return value == null ? null : new ExifTag(value);
    }
}
