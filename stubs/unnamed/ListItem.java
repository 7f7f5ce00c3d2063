// Stands in for apksig's SigningCertificateNode (one node of a certificate lineage).
package unnamed;

public class ListItem {
    public final CertificateEntry certificate;
    public final SigningAlgorithm parentAlgorithm;
    public final SigningAlgorithm algorithm;
    public final byte[] signature;
    public final int flags;

    public ListItem(CertificateEntry certificate, SigningAlgorithm parentAlgorithm, SigningAlgorithm algorithm, byte[] signature, int flags) {
        this.certificate = certificate;
        this.parentAlgorithm = parentAlgorithm;
        this.algorithm = algorithm;
        this.signature = signature;
        this.flags = flags;
    }
}
