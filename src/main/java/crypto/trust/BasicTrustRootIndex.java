/*
 * Indexes CA certificates by subject name and finds which one signed a given certificate.
 * Candidates are the CAs whose subject equals that certificate's issuer, and the first whose
 * public key verifies its signature is returned. Equality and hash code both follow the index map.
 */
package crypto.trust;

import runtime.Checks;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * A simple in-memory implementation of {@link TrustRootIndex}.
 */
public final class BasicTrustRootIndex implements TrustRootIndex {

    /**
     * Insertion-ordered map and sets, so candidates are tried in the order the CAs were given and
     * duplicate certificates collapse.
     */
    private final Map<javax.security.auth.x500.X500Principal, Set<X509Certificate>> certsBySubject;

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        Checks.checkParameterNotNull(caCerts, "caCerts");
        Map<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
        for (X509Certificate cert : caCerts) {
            X500Principal subjectX500Principal = cert.getSubjectX500Principal();
            Set<X509Certificate> certs = map.get(subjectX500Principal);
            // Several CAs can share one subject, e.g. two keys under one name, so each subject
            // maps to a set.
            if (certs == null) {
                certs = new LinkedHashSet<>();
                map.put(subjectX500Principal, certs);
            }
            certs.add(cert);
        }
        this.certsBySubject = map;
    }

    /**
     * @return the trusted CA certificate that signed {@code cert}, or null if no
     *         trusted certificate can verify {@code cert}.
     */
    @Override
    public X509Certificate findTrustedIssuer(X509Certificate cert) {
        Checks.checkParameterNotNull(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set<X509Certificate> certs = certsBySubject.get(issuerX500Principal);
        // An issuer with no CA of that subject returns null without any signature check.
        if (certs == null) {
            return null;
        } else {
            for (X509Certificate caPub : certs) {
                try {
                    // verify throws on a wrong key or bad signature; any exception moves on to the
                    // next candidate, and null follows when none verify.
                    cert.verify(caPub.getPublicKey());
                    return caPub;
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }

    @Override
	public boolean equals(Object other) {
        return other == this
                || other instanceof BasicTrustRootIndex
                && Checks.areEqual(((BasicTrustRootIndex) other).certsBySubject, certsBySubject);
    }

    @Override
	public int hashCode() {
        // Uses the same map that equals compares, keeping hash code consistent with equality.
        return certsBySubject.hashCode();
    }

}
