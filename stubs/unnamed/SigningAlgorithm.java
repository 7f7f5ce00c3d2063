// Stands in for apksig's SignatureAlgorithm (id, JCA name and parameters, minimum SDK).
package unnamed;

import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

public final class SigningAlgorithm {
    private static final SigningAlgorithm[] KNOWN = {
        new SigningAlgorithm(0x0101, "SHA256withRSA/PSS", new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1), 24),
        new SigningAlgorithm(0x0102, "SHA512withRSA/PSS", new PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1), 24),
        new SigningAlgorithm(0x0103, "SHA256withRSA", null, 24),
        new SigningAlgorithm(0x0104, "SHA512withRSA", null, 24),
        new SigningAlgorithm(0x0201, "SHA256withECDSA", null, 24),
        new SigningAlgorithm(0x0202, "SHA512withECDSA", null, 24),
        new SigningAlgorithm(0x0301, "SHA256withDSA", null, 24),
        new SigningAlgorithm(0x0421, "SHA256withRSA", null, 28),
        new SigningAlgorithm(0x0423, "SHA256withECDSA", null, 28),
        new SigningAlgorithm(0x0425, "SHA256withDSA", null, 28),
    };

    public final int id;
    public final AlgorithmSpec jcaAlgorithm;
    public final int minSdkVersion;

    private SigningAlgorithm(int id, String jcaName, AlgorithmParameterSpec params, int minSdkVersion) {
        this.id = id;
        this.jcaAlgorithm = new AlgorithmSpec(jcaName, params);
        this.minSdkVersion = minSdkVersion;
    }

    /** null for an id that is not known. */
    public static SigningAlgorithm findById(int id) {
        for (SigningAlgorithm algorithm : KNOWN) {
            if (algorithm.id == id) {
                return algorithm;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Gives the JCA name, so ids 0x0103 and 0x0421 both print SHA256withRSA, while apksig's
        // enum toString gives the constant's name.
        return (String) jcaAlgorithm.name;
    }
}
