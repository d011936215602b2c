package jalvenia;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import platform.PlatformProvider;

/**
 * Obtains the chain of signing certificates for an entity certificate.
 * If the provided certificate chain contains more certificates than
 * necessary, the chain is cleaned up and returned in proper order.
 */
public abstract class ChainCleaner {

    /**
     * The platform picks the cleaner that fits the given trust manager.
     */
    public static ChainCleaner forTrustManager(X509TrustManager trustManager) {
        return PlatformProvider.get().buildChainCleaner(trustManager);
    }

    public abstract List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;
}
