/*
 * Public-key pinning for TLS server checks. A chain passes only if every system trust manager
 * accepts it and the hex form of the leaf certificate's public key is in the pinned set, compared
 * without regard to case. Also supplies the default trust manager used by PinningTrustManager and
 * the built-in pin set. Failed checks are logged and thrown as CertificateException, while a null
 * or empty chain throws IllegalArgumentException.
 */
package app.net;

import android.os.Build;

import java.math.BigInteger;
import java.net.Socket;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

import app.log.Logger;

public class PublicKeyPinning {
    /**
     * The second argument is the receiver, so a null second argument throws NullPointerException,
     * while a null first argument just returns false.
     */
    public static boolean matchesIgnoreCase(String str, String str2) {
        return str2.equalsIgnoreCase(str);
    }

    static X509TrustManager defaultTrustManager() throws CertificateException {
        int api = Build.VERSION.SDK_INT;
        Logger.debug("Fetching public key default trust manager. [api=" + api + "]");
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store of the default type, and the factory is
            // initialized from that store, whereas verifyServerTrusted uses init(null) for the
            // platform default.
            keyStore.load(null, null);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
            trustManagerFactory.init(keyStore);
            // Returns the first manager in the factory's list that is an X509TrustManager, whether
            // or not it is also extended; the extended check comes first only so that its cast is
            // explicit.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509ExtendedTrustManager) {
                    return (X509ExtendedTrustManager) trustManager;
                }
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            // Any failure while loading is wrapped in a CertificateException; reaching the throw
            // below means the factory offered no X509 manager.
            throw new CertificateException(e);
        }
        throw new CertificateException("Could find public key X509 trust manager. [api=" + api + "]");
    }

    /**
     * Each call returns a new mutable set; each entry is a hex string in the same form that
     * verifyServerTrusted computes from a certificate's encoded public key.
     */
    public static Set<String> pinnedKeys(){
        return new HashSet<>(Arrays.asList("30820122300d06092a864886f70d01010105000382010f003082010a02820101009ada2a51461e63493c91f076eaf4dc6c170c3983d91953e07322833ce6601178d63b4e57bb5024866f82813c873d1ca7634c35e62362ddcc16378005861559dde9e18864d7335426d76789582541df6930ea49ffa8fb6e33f3a488d0f58e958eca0552424c705024136a894eaf7ae6d278fcbe726af30fd155c35efff44081eac45b2b0e7f42b51e335cdc9c5f35c07e605d163a1ab9e62f5264c3be62c465aebc888e0978744a70a473742b5134d5cacb3fee7d4bead06a61e43c34c455d3ee86a8980d322d429a6cb95e35e886ce2f673b6a73f63458bbc4aef6b62e1f81d05a04750de27c8cab28f689554bc052467b07aa0225caf40ef6bc7c008959e5630203010001",
                            "30820122300d06092a864886f70d01010105000382010f003082010a0282010100b0637c7a527ee601639e3e8e8e9b9044664e4b3683972e7bc06470b310d306e1d9d3fcb32a8e33ece1eced5045687558943633edb8a6c4c0abce74e246981cacbf8c1a4960e2ff682e5825dd985145cd7da93accecbe024b36cb3fa7e0759547c0e9c688660e9a3932cb76970064c5e3f598aef14059b326cdf4fc0b0d788520d7670207f440bccb8cf39da58f053b0635feb792c859341f48763b60b948376e70b9f519a620bcf554810e0d275771e3201b9193bc0bf2ab1869239962a342957c3b351bb2f49ee8e6c5a2b81543c758bf041dba86bf83797f2ff24fa5fe81364ea33d17af04b9c3ea8ce637435bfdcb1a9c981db812b275ad423cdcf36c67670203010001"));
    }


    /**
     * Runs the system trust check and the pin check, then decides from both results, so a chain
     * trusted by the system but with an unpinned key is still rejected.
     */
    static void verifyServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine, Socket socket, Set<String> pinnedKeys, String TAG) throws CertificateException {
            Logger.debug("Started. [sslEngine=" + engine + "] [socket=" + socket + "] [caller=" + TAG + "]");
            if (chain == null) {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
            } else if (chain.length <= 0) {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
            } else {
                Exception trustCheckEx = null;
                try {
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
                    // init(null) selects the platform's default trust store.
                    trustManagerFactory.init((KeyStore) null);
                    for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                        // An engine takes precedence over a socket; every manager must accept the
                        // chain, and the first rejection, or a failed cast, ends the loop.
                        if (engine == null && socket == null) {
                            ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                        } else {
                            if (engine != null) {
                                ((X509ExtendedTrustManager) trustManager).checkServerTrusted(chain, authType, engine);
                            } else {
                                ((X509ExtendedTrustManager) trustManager).checkServerTrusted(chain, authType, socket);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // The failure is stored rather than thrown here so both outcomes are judged
                    // together; the trust error takes precedence in what is thrown.
                    trustCheckEx = ex;
                }
                // hex form of the leaf certificate's encoded public key
                Key key = chain[0].getPublicKey();
                // A signum of 1 treats the bytes as unsigned, and toString(16) gives lowercase hex
                // without leading zero digits; for example, the bytes 00 30 82 give "3082".
                String pubKey = new BigInteger(1, key.getEncoded()).toString(16);
                // anyMatch stops at the first pinned key that equals pubKey, ignoring case.
                boolean matchesKey = pinnedKeys.stream().anyMatch(new IgnoreCaseMatcher(pubKey));
                if (matchesKey && trustCheckEx == null) {
                    return;
                }
                CertificateException exception;
                // When both checks fail, only the trust error is reported; a pin mismatch on its
                // own reports the expected and actual keys.
                if (trustCheckEx != null) {
                    exception = new CertificateException("Invalid certificate detected", trustCheckEx);
                    Logger.error("Error (check public key): ", exception);
                    throw exception;
                } else {
                    exception = new CertificateException("Expected public keys: " + pinnedKeys + ", got public key: " + pubKey);
                    Logger.error("Error (check public key): ", exception);
                    throw exception;
                }
            }
        }
}
