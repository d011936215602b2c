package app.pinning;

import android.os.Build;

import java.math.BigInteger;
import java.net.Socket;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

import app.log.Logger;
import app.network.BaseNetworkChecker;
import com.gallarix.common.cert.CertificateChainException;
import com.gallarix.common.cert.UntrustedChainException;

/**
 * Helpers that build trust managers and check server certificate chains.
 */
class PinningHelper {

    /**
     * Returns the first X509 trust manager of a factory initialised with an empty key store.
     * @return X509 trust manager
     * @throws CertificateException when the factory fails or no X509 trust manager is found
     */
    static X509TrustManager getSystemTrustManager() throws CertificateException {

        // Read only for the error message.
        int sdk = Build.VERSION.SDK_INT;

        try {
            // load(null, null) creates a key store with no entries, and the factory is initialised
            // from it.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
            trustManagerFactory.init(keyStore);
            // The first X509 manager wins, and both branches return the same object.
            for(TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if(tm instanceof X509ExtendedTrustManager) {
                    return (X509ExtendedTrustManager) tm;
                }
                else if(tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }

        } catch (Exception ex) {
            throw new CertificateException(ex);
        }

        throw new CertificateException("Could find public key X509 trust manager. [api=" + sdk + "]");
    }

    /**
     * Checks the chain with the platform trust managers, then checks the leaf public key
     * against the pins and the whitelist using {@link PinVerifier}.
     * @param chain A chain of trust in the form of a sequence of X509Certificates.
     * @param authType the key exchange algorithm used.
     * @param engine optional SSL engine argument
     * @param socket optional socket argument
     * @param pins pinned public keys as lower case hex strings
     * @param config holds the whitelist
     * @param tag caller tag
     * @throws CertificateChainException when the chain is neither pinned nor whitelisted
     */
    static void verifyChain(X509Certificate[] chain, String authType, SSLEngine engine, Socket socket,
                            Set<String> pins, BaseNetworkChecker config, String tag)
            throws CertificateChainException {
        Exception deepError = null;
        // Null and empty chains fail with an unchecked IllegalArgumentException before any
        // platform check.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            //passing a null keystore refer to the system default
            tmf.init((KeyStore) null);
            // Every platform manager must accept the chain. The first failure ends the loop and is
            // held in deepError instead of thrown, so the pin and whitelist checks still decide. A
            // socket or engine needs the extended cast.
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                if (engine == null && socket == null) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                } else if(engine != null) {
                    ((X509ExtendedTrustManager) trustManager).checkServerTrusted(chain, authType, engine);
                } else {
                    ((X509ExtendedTrustManager) trustManager).checkServerTrusted(chain, authType, socket);
                }
            }

        } catch (Exception ex) {
            deepError = ex; //kept so that PinVerifier can report the original error
        }

        // CertInfo reads chain[0], which the emptiness check above guarantees. The pins become the
        // stamps compared against the leaf key.
        CertInfo certInfo = new CertInfo(chain);
        certInfo.setResults(pins, deepError);

        PinVerifier pinVerifier = new PinVerifier();
        if (!certInfo.isValid()){
            return;
        }

        if (certInfo.getKeyHash() < 0) {
            //only logs, the chain is accepted
            Logger.debug("Certificate pinning has detected");
            return;
        }

        //Verify hash AND look for certificate in white list
        pinVerifier.setup(certInfo, config);
        // Throws when the chain is neither pinned nor whitelisted.
        pinVerifier.verify();
    }

    /**
     * Checks the chain with the given trust manager; a failure is ignored
     * when one of the chain's public keys is whitelisted.
     */
    static void checkWithDelegate(X509Certificate[] chain, X509TrustManager delegate, String authType,
                                  SSLEngine engine, Socket socket, BaseNetworkChecker config, String tag)
            throws UntrustedChainException {

        Objects.toString(engine);
        Objects.toString(socket);

        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        // With a socket or engine, the delegate is cast to the extended type. A ClassCastException
        // there is caught like any other failure and goes on to the whitelist check.
        try {
            if (engine == null && socket == null) {
                delegate.checkServerTrusted(chain, authType);
            } else if (engine != null) {
                ((X509ExtendedTrustManager)delegate).checkServerTrusted(chain, authType, engine);
            } else {
                ((X509ExtendedTrustManager)delegate).checkServerTrusted(chain, authType, socket);
            }

        }
        catch(Exception ex) {
            // A whitelisted chain overrides the delegate's rejection. Stamps are passed as null.
            if(!isWhitelisted(chain, config)) {
                throw new UntrustedChainException(ex, chain, null);
            }
        }


    }

    /**
     * Tries every key from the leaf upward. config must be non-null. A key at position i counts
     * only if each certificate below it is signed by the next one, so the whitelisted key vouches
     * for the leaf. Example: i = 2 requires chain[0] verified by chain[1]'s key and chain[1] by
     * chain[2]'s key. i = 0 needs no verification.
     */
    static boolean isWhitelisted(X509Certificate[] chain, BaseNetworkChecker config) {

        for(int i = 0; i < chain.length; i++) {
            final Key publicKey = chain[i].getPublicKey();
            final String hex = new BigInteger(1, publicKey.getEncoded()).toString(16);

            boolean result = config.shouldSkipCheck(hex) && isSignedUpTo(chain, i);
            if(result) {
                Logger.debug("Cert found in whitelist");
                return true;
            }
        }

        return false;
    }

    /**
     * Any verification exception, including a bad signature, gives false.
     */
    private static boolean isSignedUpTo(X509Certificate[] chain, int index) {
        try {
            for (int i = 0; i < index; i++) {
                chain[i].verify(chain[i + 1].getPublicKey());
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the first X509 trust manager of the default algorithm's factory,
     * initialised with the default key store.
     * @return Default trust manager provided by the platform
     * @throws CertificateException when the factory fails or no X509 trust manager is found
     */
    static X509TrustManager getDefaultTrustManager() throws CertificateException {
        // Uses the default algorithm with the default key store, which null selects.
        int sdk = Build.VERSION.SDK_INT;

        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                if(trustManager instanceof X509ExtendedTrustManager) {
                    return (X509ExtendedTrustManager) trustManager;
                }
                else if(trustManager instanceof X509TrustManager){
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }

        throw new CertificateException("Could find white list X509 trust manager. [api=" + sdk + "]");
    }

}
