package com.gallarix.core.common.http;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

/**
 * Certificate failure that carries the rejected chain and the pinned public keys, so a catcher can
 * report what was presented against what was expected.
 */
public class CertificatePinningException extends CertificateException {

    private final X509Certificate[] chain;
    private final Set<String>       publicKeys;

    /**
     * Create a CertificatePinningException with the given detail message.
     *
     * @param message the detail message
     * @param chain the certificate chain
     * @param publicKeys the public key set
     */
    public CertificatePinningException(String message, X509Certificate[] chain, Set<String> publicKeys) {
        super(message);
        // Chain and key set are stored as passed, not copied, and the getters hand back the same
        // instances.
        this.chain = chain;
        this.publicKeys = publicKeys;
    }

    /**
     * Create a CertificatePinningException from the given {@link java.lang.Throwable} source.
     *
     * @param throwable the source exception.
     * @param chain the certificate chain
     * @param publicKeys the public key set
     */
    public CertificatePinningException(Throwable throwable, X509Certificate[] chain, Set<String> publicKeys) {
        super(throwable);
        this.chain = chain;
        this.publicKeys = publicKeys;
    }

    public X509Certificate[] getChain() {
        return chain;
    }

    public Set<String> getPublicKeys() {
        return publicKeys;
    }
}
