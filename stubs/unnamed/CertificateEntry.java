// Stands in for apksig's GuaranteedEncodedFormX509Certificate (a certificate with the bytes it was read from).
package unnamed;

import java.security.cert.X509Certificate;
import java.util.Arrays;

public class CertificateEntry {
    public final X509Certificate certificate;
    public final byte[] encoded;

    public CertificateEntry(X509Certificate certificate, byte[] encoded) {
        this.certificate = certificate;
        this.encoded = encoded;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CertificateEntry && Arrays.equals(encoded, ((CertificateEntry) obj).encoded);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(encoded);
    }
}
