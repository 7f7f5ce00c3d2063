// Stands in for apksig's ApkSigningBlockUtilsLite.findSignature (no APK reader here: nothing reaches it).
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ApkSigningBlockUtilsLite {
    /** apksig's SignatureInfo: the signature block that was found. */
    public static final class Found {
        public final ByteBuffer a;

        public Found(ByteBuffer block) {
            this.a = block;
        }
    }

    public static Found findSignature(DataSource apk, ZipSections zipSections, int blockId) throws IOException, SignatureNotFoundException {
        throw new SignatureNotFoundException("No APK Signature Scheme block in APK Signing Block with ID: " + blockId);
    }
}
