// Stands in for Tink's proto Keyset (its keys; parsed from and written to bytes).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class KeysetMessage extends LiteMessage {
    public final List keys = new ArrayList();

    public static KeysetMessage parse(byte[] bytes, ProtoRegistry registry) throws KeysetParseException {
        return (KeysetMessage) parseMessage(new Keyset(), new ByteSequence(bytes), registry);
    }

    public int keyCount() {
        return keys.size();
    }

    @Override
    public Object dynamicMethod(int method) {
        return method == 3 ? new Keyset() : null;
    }
}
