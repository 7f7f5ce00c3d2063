// Stands in for the X-AES-GCM (de)serialization functions of Tink: the same lambda group as r4.
package unnamed;

public class XAesGcmFunction extends r4 {
    public XAesGcmFunction(int kind) {
        super(kind);
    }
}
