// Stands in for apksig's ApkSigResult (the signers' results; b = verified).
package unnamed;

import java.util.ArrayList;

public class ApkSigResult {
    public final int signatureSchemeVersion;
    public final Object c = new ArrayList();
    public boolean b;

    public ApkSigResult(int signatureSchemeVersion) {
        this.signatureSchemeVersion = signatureSchemeVersion;
    }

    /**
     * Only the signers' errors are checked, because this result keeps no errors of its own.
     */
    public final boolean a() {
        for (Object signer : (ArrayList) c) {
            if (((VerificationState) signer).containsErrors()) {
                return true;
            }
        }
        return false;
    }

    public final boolean b() {
        for (Object signer : (ArrayList) c) {
            if (((VerificationState) signer).containsWarnings()) {
                return true;
            }
        }
        return false;
    }
}
