// Stands in for Tink's proto KeysetInfo (the key ids and types of a keyset, without key material).
package unnamed;

public class KeysetInfoMessage extends LiteMessage {
    public int keyCount;

    @Override
    public Object dynamicMethod(int method) {
        return method == 3 ? new KeysetInfoMessage() : null;
    }
}
