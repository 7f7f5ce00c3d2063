// Stands in for Tink's KeyTemplate proto message (no protobuf parser here: nothing reaches it).
package unnamed;

public final class yz {
    private final byte[] bytes;

    private yz(byte[] bytes) {
        this.bytes = bytes;
    }

    public static yz I(byte[] bytes, sm registry) {
        return new yz(bytes.clone());
    }

    public final String E() {
        return "";
    }

    public final byte[] e() {
        return bytes.clone();
    }
}
