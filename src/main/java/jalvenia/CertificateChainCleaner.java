package jalvenia;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Cleans a chain by walking issuer links up from the leaf, and prefers a certificate from the
 * trust root index over one sent in the chain.
 */
public final class CertificateChainCleaner extends ChainCleaner {

    private final TrustRootIndex trustRootIndex;

    public CertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Returns true if {@code toVerify} was signed by {@code signingCert}'s
     * public key.
     */
    private boolean isIssuedBy(X509Certificate toVerify, X509Certificate signingCert) {
        // If the certificate's issuer name doesn't match the issuer's subject
        // name, we can quickly reject the cert chain.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try { // Check the cryptographic signature.
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /*
     * Orders the chain from the leaf certificate towards a trusted certificate,
     * dropping certificates that take no part in the signing.
     */
    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // Certificates not yet placed in the cleaned chain. A matched certificate is removed, so
        // each one is used at most once.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> cleanedUpChain = new ArrayList<>();
        // The first certificate is taken as the leaf. An empty chain throws NoSuchElementException
        // here.
        cleanedUpChain.add(queue.removeFirst());
        boolean trustedCertFound = false;

        // Follows the chain for at most 9 steps; terminates early when a cert is self-signed.
        followUpChain:
        for (int i = 0; i < 9; i++) {
            X509Certificate toVerify = (X509Certificate) cleanedUpChain.get(cleanedUpChain.size() - 1);

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to the end of the chain
            // unless it's the same as the toVerify cert.
            X509Certificate trustedCert = trustRootIndex.findIssuer(toVerify);
            if (trustedCert != null) {
                // A trusted leaf with no intermediates is not added a second time. Once the chain
                // has grown, the trusted certificate is always appended.
                if (cleanedUpChain.size() > 1 || !toVerify.equals(trustedCert)) {
                    cleanedUpChain.add(trustedCert);
                }
                if (isIssuedBy(trustedCert, trustedCert)) {
                    return cleanedUpChain; // The cert is self-signed.
                }
                // Continuing lets the walk go above a trusted intermediate until it reaches a
                // self-signed root, a dead end, or the step limit.
                trustedCertFound = true;
                continue;
            }

            // Search for the certificate in the chain that signed this certificate.
            for (Iterator<Certificate> iterator = queue.iterator(); iterator.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) iterator.next();
                if (isIssuedBy(toVerify, signingCert)) {
                    iterator.remove();
                    cleanedUpChain.add(signingCert);
                    continue followUpChain; // Keep going down the chain.
                }
            }

            // If we didn't find another cert that did the signing, give up.
            if (!trustedCertFound) {
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }

            return cleanedUpChain;
        }

        // Certificate chain length is too long.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + cleanedUpChain);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        return other instanceof CertificateChainCleaner && ((CertificateChainCleaner) other).trustRootIndex.equals(
                this.trustRootIndex);
    }

    @Override
    public int hashCode() {
        return this.trustRootIndex.hashCode();
    }
}
