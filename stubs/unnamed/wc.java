// Stands in for Tink's util.Bytes (an immutable byte sequence).
package unnamed;

import java.util.Arrays;

public final class wc {
    private final byte[] data;

    public wc(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof wc && Arrays.equals(data, ((wc) obj).data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }
}
