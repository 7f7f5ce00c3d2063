// Stands in for AndroidX ExifInterface's ByteOrderedDataInputStream.
package unnamed;

import java.io.InputStream;

public abstract class jm extends InputStream {
}
