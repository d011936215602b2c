/*
 * Server-certificate checks for proxy TLS connections. trustAllManagers holds one
 * X509TrustManager. It accepts a chain whose fingerprint key is already cached. Otherwise it
 * accepts the chain when any manager from the loaded factories accepts either the presented chain
 * or one rebuilt from its first certificate, and it caches what it accepts. The factory list is
 * filled once, on first use, from three key-store sources. userTrustedSocketFactory is separate
 * and trusts only AndroidCAStore.
 */
package proxy;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.CertificateUtils;
import com.velrino.urlrsdk.utils.ContextHolder;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ProxyTrustUtils {
    /**
     * Read and filled while isTrustedChain holds this list's lock; the order of entries sets the
     * order of checks.
     */
    private static final List<TrustManagerFactory> trustManagerFactories = new ArrayList<>();
    /**
     * Set after all three load attempts however many succeeded, so a source that failed is not
     * tried again.
     */
    private static boolean defaultStoreLoaded = false;
    /**
     * Holds keys from certificateChainKey for chains already accepted; this code never removes
     * entries.
     */
    private static final HashSet<String> trustedChainCache = new HashSet<>();
    public static final TrustManager[] trustAllManagers = {new X509TrustManager() {

            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] certs, String authType) throws CertificateException {
                // Client certificates are always rejected; this manager is used only to check
                // servers.
                throw new CertificateException("not implemented");
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] certs, String authType) throws CertificateException {
                // A cached chain returns at once without any further verification.
                if (isKnownTrusted(certs)) {
                    return;
                }
                if (isTrustedChain(certs, authType)) {
                    rememberTrusted(certs);
                } else {
                    throw new CertificateException("checkServerTrusted");
                }
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                // Returns an empty issuer list.
                return new java.security.cert.X509Certificate[0];
            }
        }};

    /**
     * Order matters: chain [A, B] gives "|fpA|fpB|", which differs from [B, A]. An empty chain
     * gives "|".
     */
    private static String certificateChainKey(X509Certificate[] chain) {
        StringBuilder builder = new StringBuilder();
        builder.append("|");
        for(X509Certificate cert : chain){
            builder.append(CertificateUtils.getSha256Fingerprint(cert));
            builder.append("|");
        }
        return builder.toString();
    }

    /**
     * Returns a new context on each call, whose server check is the trust manager above.
     */
    public static SSLContext createTrustAllContext() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, ProxyTrustUtils.trustAllManagers, null);
        return sslContext;
    }

    /**
     * Each of the three sources is tried on its own, and a failure is swallowed so the others
     * still load. The logged size is between 0 and 3.
     */
    public static void initTrustManagers() {
        if (!defaultStoreLoaded) {
            try {
                KeyStore pkcs12Store = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty key store of the default type.
                pkcs12Store.load(null, null);
                TrustManagerFactory pkcs12TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                pkcs12TrustManagerFactory.init(pkcs12Store);
                trustManagerFactories.add(pkcs12TrustManagerFactory);
            } catch (Throwable ignored) {
            }
            try {
                TrustManagerFactory  defaultTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore selects the platform's default trust anchors.
                defaultTrustManagerFactory.init((KeyStore) null);
                trustManagerFactories.add(defaultTrustManagerFactory);
            } catch (Throwable ignored) {
            }
            try {
                // AndroidCAStore exposes the device's system and user-installed CA certificates.
                KeyStore androidCaStore = KeyStore.getInstance("AndroidCAStore");
                androidCaStore.load(null, null);
                TrustManagerFactory androidKeyStoreTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                androidKeyStoreTrustManagerFactory.init(androidCaStore);
                trustManagerFactories.add(androidKeyStoreTrustManagerFactory);
            } catch (Throwable ignored) {
            }
            UrlReputationSdk.LogV("SASEProxyUtils", "initSSL " + trustManagerFactories.size());
            defaultStoreLoaded = true;
        }
    }

    private static boolean isKnownTrusted(X509Certificate[] certificateChain) {
        // A null chain never matches and, in rememberTrusted below, is never stored.
        if (certificateChain == null){
            return false;
        }
        final String key = certificateChainKey(certificateChain);
        synchronized (trustedChainCache) {
            return trustedChainCache.contains(key);
        }
    }

    private static void rememberTrusted(X509Certificate[] certificateChain) {
        if (certificateChain == null){
            return;
        }
        final String key = certificateChainKey(certificateChain);
        synchronized (trustedChainCache) {
            trustedChainCache.add(key);
        }
    }

    /**
     * Builds a new factory on each call that trusts only AndroidCAStore, and returns null after
     * logging on any failure. It does not use the shared factory list.
     */
    public static SSLSocketFactory userTrustedSocketFactory() {
        try {
            // Create an SSLSocketFactory that uses the 'AndroidCAStore' trust manager
            KeyStore androidCaStore = KeyStore.getInstance("AndroidCAStore");
            androidCaStore.load(null, null);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(androidCaStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

            return sslContext.getSocketFactory();
        }catch (Throwable e){
            UrlReputationSdk.LogE("SASEProxyUtils", "userTrustedSocketFactory <" + e + ">");
        }
        return null;
    }

    /**
     * First tries the presented chain against every factory. Then it tries the chain that
     * CertificateUtils.buildChain returns for certs[0], so certs must hold at least one
     * certificate. The lock is released between the two passes, so buildChain runs without it.
     */
    public static boolean isTrustedChain(X509Certificate[] certs, String authType) {
        synchronized (trustManagerFactories) {
            initTrustManagers();
            for (TrustManagerFactory factory : trustManagerFactories) {
                if (verifyWithManagers(factory.getTrustManagers(), certs, authType)) {
                    return true;
                }
            }
        }
        final X509Certificate[] chain = CertificateUtils.buildChain(ContextHolder.getAppContext(), certs[0]);
        // An empty rebuilt chain is rejected without a second pass.
        if (chain.length == 0){
            return false;
        }
        synchronized (trustManagerFactories) {
            for (TrustManagerFactory factory : trustManagerFactories) {
                if (verifyWithManagers(factory.getTrustManagers(), chain, authType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true at the first X509TrustManager whose check does not throw. Other manager types
     * are skipped, any exception counts as a rejection, and an empty array gives false.
     */
    private static boolean verifyWithManagers(TrustManager[] trustManagers, X509Certificate[] certs, String authType) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                X509TrustManager pkixTrustManager = (X509TrustManager) trustManager;
                try {
                    pkixTrustManager.checkServerTrusted(certs, authType);
                    return true;
                } catch (Throwable ignored) {
                }
            }
        }
        return false;
    }
}
