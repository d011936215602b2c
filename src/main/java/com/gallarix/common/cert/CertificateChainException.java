/*
 * Certificate failure that carries the checked chain and a set of violations alongside the message
 * or cause, so handlers can inspect what failed.
 */
package com.gallarix.common.cert;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

/**
 * extends CertificateException and adds the certificates and detected violations
 */
public class CertificateChainException extends CertificateException {

    private final X509Certificate[] certificates;

    private final Set violations;

    public CertificateChainException(String msg, X509Certificate[] certificates, Set violations) {
        super(msg);
        // The array and set are stored as passed, with no copy or null check, and the getters
        // return these same references, so later changes by either side show through.
        this.certificates = certificates;
        this.violations = violations;
    }

    public CertificateChainException(Throwable e, X509Certificate[] certificates, Set violations) {
        super(e);
        this.certificates = certificates;
        this.violations = violations;
    }

    public X509Certificate[] getCertificates() {
        return certificates;
    }

    public Set getViolations() {
        return violations;
    }

}
