// Stands in for apksig's ApkSigningBlockUtilsLite.findSignature (no APK reader here: nothing reaches it).
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ch {
    /** apksig's SignatureInfo: the signature block that was found. */
    public static final class Found {
        public final ByteBuffer a;

        public Found(ByteBuffer block) {
            this.a = block;
        }
    }

    public static Found l(jn apk, j7 zipSections, int blockId) throws IOException, li0 {
        throw new li0("No APK Signature Scheme block in APK Signing Block with ID: " + blockId);
    }
}
