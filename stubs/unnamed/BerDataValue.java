// Stands in for apksig's BerDataValue (the encoded value and its contents).
package unnamed;

import java.nio.ByteBuffer;

public class BerDataValue {
    public ByteBuffer c;
    public ByteBuffer d;
}
