// Stands in for apksig's SignatureInfo of one signer (algorithm and signature).
package unnamed;

public class SignatureEntry {
    public final SigningAlgorithm algorithm;
    public final byte[] signature;

    public SignatureEntry(SigningAlgorithm algorithm, byte[] signature) {
        this.algorithm = algorithm;
        this.signature = signature;
    }
}
