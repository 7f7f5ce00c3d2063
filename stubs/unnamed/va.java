// Stands in for apksig's Asn1OpaqueObject (encoded bytes kept as they are).
package unnamed;

import java.nio.ByteBuffer;

public final class va {
    public final ByteBuffer a;

    public va(ByteBuffer encoded) {
        this.a = encoded.slice();
    }
}
