// Stands in for AndroidX ExifInterface's ByteOrderedDataOutputStream.
package unnamed;

import java.io.OutputStream;

public abstract class ByteOrderedDataOutputStream extends OutputStream {
}
