package collect;

import java.security.cert.X509Certificate;

/**
 * A signing certificate of an app and its fingerprint. The certificate itself is not serialized.
 */
public class CertDetails {
    private final String fingerprint;
    private final transient X509Certificate certificate;

    public CertDetails(String fingerprint, X509Certificate certificate) {
        this.fingerprint = fingerprint;
        this.certificate = certificate;
    }

    public String getFingerprint() {
        return fingerprint;
    }
}
