// Stands in for Tink's proto EncryptedKeyset (the encrypted keyset bytes and its keyset info).
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class EncryptedKeysetProto extends LiteMessage {
    private static final EncryptedKeysetProto DEFAULT_INSTANCE = new EncryptedKeysetProto();

    public ByteStrings encryptedKeyset = ByteStrings.EMPTY;
    public KeysetInfoMessage keysetInfo;

    public static EncryptedKeysetProto parseFrom(InputStream in, ProtoRegistry registry) throws IOException {
        byte[] data = in.readAllBytes();
        return (EncryptedKeysetProto) parseMessage(DEFAULT_INSTANCE, new ByteSequence(data), registry);
    }

    public static KeysetProtoBuilder newBuilder() {
        return new KeysetProtoBuilder(DEFAULT_INSTANCE);
    }

    /**
     * Stores the value unchecked, where protobuf-lite generated setters throw on null.
     */
    public static void setEncryptedKeyset(EncryptedKeysetProto message, ByteSequence value) {
        message.encryptedKeyset = value;
    }

    public static void setKeysetInfo(EncryptedKeysetProto message, KeysetInfoMessage value) {
        message.keysetInfo = value;
    }

    public ByteStrings getEncryptedKeyset() {
        return encryptedKeyset;
    }

    @Override
    public Object dynamicMethod(int method) {
        return method == 3 ? new EncryptedKeysetProto() : method == 5 ? DEFAULT_INSTANCE : null;
    }
}
