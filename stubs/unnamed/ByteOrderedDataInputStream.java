// Stands in for AndroidX ExifInterface's ByteOrderedDataInputStream.
package unnamed;

import java.io.InputStream;

public abstract class ByteOrderedDataInputStream extends InputStream {
}
