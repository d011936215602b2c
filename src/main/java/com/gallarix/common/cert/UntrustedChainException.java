/*
 * The only CertificateChainException subtype here; it is built from a cause alone and carries the
 * same certificates and violation set.
 */
package com.gallarix.common.cert;

import java.security.cert.X509Certificate;
import java.util.Set;

public class UntrustedChainException extends CertificateChainException {

    public UntrustedChainException(Throwable e, X509Certificate[] certificates, Set violations) {
        super(e, certificates, violations);
    }

}
