// Stands in for Tink's KeyTemplate proto message (no protobuf parser here: nothing reaches it).
package unnamed;

public final class KeyTemplate {
    private final byte[] bytes;

    private KeyTemplate(byte[] bytes) {
        this.bytes = bytes;
    }

    public static KeyTemplate parseFrom(byte[] bytes, ExtensionRegistryLite registry) {
        return new KeyTemplate(bytes.clone());
    }

    public final String getTypeUrl() {
        return "";
    }

    public final byte[] toByteArray() {
        return bytes.clone();
    }
}
