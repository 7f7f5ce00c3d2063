// Stands in for apksig's Asn1OpaqueObject (encoded bytes kept as they are).
package unnamed;

import java.nio.ByteBuffer;

public final class Asn1OpaqueObject {
    public final ByteBuffer encoded;

    public Asn1OpaqueObject(ByteBuffer encoded) {
        this.encoded = encoded.slice();
    }
}
