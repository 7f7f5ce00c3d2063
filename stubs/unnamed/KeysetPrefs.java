// Stands in for several roles under one name: Tink's KeysetHandle (a keyset), flutter_secure_storage's options (preferences, fallbackPreferences), a Tink parameters builder (kind, keySize, name), and Flutter's KeyboardChannel method handler, LocalizationChannel (localizer) and BasicMessageChannel.Reply (success).
package unnamed;

import java.util.HashMap;

public class KeysetPrefs implements MethodCallHandler {
    public final int kind;
    public KeysetMessage keyset;
    public Object preferences;
    public Object fallbackPreferences;
    public Integer keySize;
    public Symbol name;
    public Object localizer;
    public Object reply;

    public KeysetPrefs(int kind, boolean flag) {
        this.kind = kind;
    }

    public KeysetPrefs(ChannelHandler keyboardChannel) {
        this.kind = 25;
    }

    /** Tink's KeysetHandle.fromKeyset. */
    public static KeysetPrefs fromKeyset(KeysetMessage keyset) {
        KeysetPrefs handle = new KeysetPrefs(0, false);
        handle.keyset = keyset;
        return handle;
    }

    /** Tink's KeysetHandle.getKeyset. */
    public KeysetMessage getKeyset() {
        return keyset;
    }

    /** Flutter's BasicMessageChannel.Reply.reply: the reply is kept. */
    public void success(Object reply) {
        this.reply = reply;
    }

    /** Flutter's KeyboardChannel handler: no key is held down here. */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult result) {
        if ("getKeyboardState".equals(methodCall.method)) {
            result.success(new HashMap());
        } else {
            result.notImplemented();
        }
    }
}
