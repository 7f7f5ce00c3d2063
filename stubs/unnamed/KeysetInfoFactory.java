// Stands in for Tink's Util.getKeysetInfo (the info of a keyset).
package unnamed;

public final class KeysetInfoFactory {
    public static KeysetInfoMessage createInfo(KeysetMessage keyset) {
        KeysetInfoMessage info = new KeysetInfoMessage();
        info.keyCount = keyset.keyCount();
        return info;
    }
}
