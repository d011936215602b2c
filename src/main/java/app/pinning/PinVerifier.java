/*
 * Decides whether a chain described by a CertInfo is accepted; setup must supply the record and
 * the whitelist checker before verify is called. verify returns normally when the leaf key's hex
 * is among the pins and no platform error was recorded, or when PinningHelper.isWhitelisted
 * matches a key in the chain. Otherwise it rethrows a stored platform error as
 * UntrustedChainException, or throws CertificateChainException with the leaf key hex in the
 * message.
 */
package app.pinning;

import java.security.cert.X509Certificate;

import com.gallarix.common.cert.CertificateChainException;
import com.gallarix.common.cert.UntrustedChainException;

import app.network.BaseNetworkChecker;

/**
 * Verifies a certificate chain against the pinned public keys and the whitelist
 *
 */
class PinVerifier {

    private CertInfo certInfo;
    private BaseNetworkChecker keyWhitelist;

    void verify() throws CertificateChainException {

        if(!certInfo.isValid()) {
            throw new CertificateChainException("Got stamps: " + certInfo.getPublicKeyHex(), certInfo.getCertificates(), certInfo.getStamps());
        }

        X509Certificate restOfChain = null;
        if (certInfo.getCertificates().length > 1) {
            restOfChain = certInfo.getCertificates()[1];
        }

        if (restOfChain != null && certInfo.getKeyAlgorithm().isEmpty()) {
            throw new CertificateChainException("Got stamps: " + certInfo.getPublicKeyHex(), certInfo.getCertificates(), certInfo.getStamps());
        }

        // Both parts are required: a pinned leaf key still fails this test when the platform check
        // recorded an error, though the whitelist can still accept the chain.
        boolean trustedCert = (certInfo.getStamps().contains(certInfo.getPublicKeyHex()) && certInfo.getError() == null);

        if(trustedCert || PinningHelper.isWhitelisted(certInfo.getCertificates(), keyWhitelist)) {
            return;
        }
        else if(certInfo.getError() != null) {
            throw new UntrustedChainException(certInfo.getError(), certInfo.getCertificates(), certInfo.getStamps());
        }

        throw new CertificateChainException("Got stamps: " + certInfo.getPublicKeyHex(), certInfo.getCertificates(), certInfo.getStamps());
    }

    /**
     * Must run before verify; with a null certInfo, verify throws NullPointerException.
     */
    void setup(CertInfo certInfo, BaseNetworkChecker keyWhitelist) {
        this.certInfo = certInfo;
        this.keyWhitelist = keyWhitelist;
    }
}
