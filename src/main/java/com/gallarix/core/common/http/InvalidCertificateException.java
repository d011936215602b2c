/*
 * Marks a certificate-pinning failure caused by another throwable, keeping the rejected chain and
 * public-key set through the parent.
 */
package com.gallarix.core.common.http;

import java.security.cert.X509Certificate;
import java.util.Set;

public class InvalidCertificateException extends CertificatePinningException {

    public InvalidCertificateException(Throwable throwable,
                                       X509Certificate[] certificates,
                                       Set<String> publicKeys) {
        super(throwable, certificates, publicKeys);
    }
}
