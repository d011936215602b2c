/*
 * Indexes trusted CA certificates by subject name, so the issuer of a certificate is found by
 * looking up its issuer name and then checking the signature against each candidate's key.
 * CertificateChainCleaner relies on findIssuer, and its equals compares these indexes by content.
 */
package jalvenia;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class SubjectTrustRootIndex implements TrustRootIndex {

    /**
     * Several CAs may share one subject; insertion order is kept, so candidates are tried in the
     * order they were given.
     */
    private final Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

    public SubjectTrustRootIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCaCerts = certsBySubject.get(subject);
            if (subjectCaCerts == null) {
                subjectCaCerts = new LinkedHashSet<>(1);
                certsBySubject.put(subject, subjectCaCerts);
            }
            subjectCaCerts.add(caCert);
        }
    }

    @Override
    public X509Certificate findIssuer(X509Certificate toVerify) {
        X500Principal issuer = toVerify.getIssuerX500Principal();
        Set<X509Certificate> subjectCaCerts = certsBySubject.get(issuer);
        // No CA with a matching subject means no issuer.
        if (subjectCaCerts == null) return null;

        for (X509Certificate caCert : subjectCaCerts) {
            PublicKey publicKey = caCert.getPublicKey();
            try {
                toVerify.verify(publicKey);
                return caCert; // The signature is valid.
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        // Two indexes are equal when built from the same certificates grouped under the same
        // subjects, whatever the instance.
        return other instanceof SubjectTrustRootIndex && ((SubjectTrustRootIndex) other).certsBySubject.equals(
                this.certsBySubject);
    }

    @Override
    public int hashCode() {
        return this.certsBySubject.hashCode();
    }
}
