// Stands in for Tink's util.Bytes (an immutable byte sequence).
package unnamed;

import java.util.Arrays;

public final class Bytes {
    private final byte[] data;

    public Bytes(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Bytes && Arrays.equals(data, ((Bytes) obj).data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }
}
