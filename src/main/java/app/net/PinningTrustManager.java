/*
 * Trust manager that accepts a server chain only if the platform trust managers accept it and the
 * leaf certificate's public key is one of the pinned keys. Client checks and the list of accepted
 * issuers go to a default trust manager loaded at construction. Each server-check overload
 * forwards to PublicKeyPinning.verifyServerTrusted, passing whichever socket or engine it received
 * and null for the other.
 */
package app.net;

import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;

public class PinningTrustManager extends X509ExtendedTrustManager {
    /**
     * Passed to verifyServerTrusted only as the caller label in its debug log line.
     */
    private static final String TAG;
    private Set<String> pinnedKeys;
    /**
     * The constructor casts the default trust manager to the extended type, so if the platform
     * returned only a plain X509TrustManager, construction would throw ClassCastException.
     */
    private X509ExtendedTrustManager delegate;


    static {
        TAG = "i";
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // With neither engine nor socket given, verifyServerTrusted uses the basic two-argument
        // check on each system trust manager.
        PublicKeyPinning.verifyServerTrusted(chain, authType, null, null, this.pinnedKeys, TAG);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        this.delegate.checkClientTrusted(chain, authType, socket);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        PublicKeyPinning.verifyServerTrusted(chain, authType, null, socket, this.pinnedKeys, TAG);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine) throws CertificateException {
        this.delegate.checkClientTrusted(chain, authType, sslEngine);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine) throws CertificateException {
        PublicKeyPinning.verifyServerTrusted(chain, authType, sslEngine, null, this.pinnedKeys, TAG);
    }

    /**
     * Throws CertificateException if no default X509 trust manager can be loaded; the pin set is
     * kept as passed in and is not copied.
     */
    public PinningTrustManager(Set<String> pinnedKeys) throws CertificateException {
        this.pinnedKeys = pinnedKeys;
        this.delegate = (X509ExtendedTrustManager) PublicKeyPinning.defaultTrustManager();
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Accepted issuers come from the delegate, not from the pinned keys.
        return this.delegate.getAcceptedIssuers();
    }
}
