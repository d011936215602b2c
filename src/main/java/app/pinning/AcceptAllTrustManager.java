/*
 * Implements a JSSE trust manager that forwards every client and server chain check to a platform
 * X509 trust manager, fetched from PinningHelper.getDefaultTrustManager on first use and then
 * cached. The socket and engine overloads pass their extra argument on only when the cached
 * manager is itself an X509ExtendedTrustManager; otherwise they fall back to the two-argument
 * check. In every case the platform manager makes the decision. Accepted issuers come back as an
 * empty array, whatever the platform manager would list.
 */
package app.pinning;

import java.net.Socket;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

public class AcceptAllTrustManager extends X509ExtendedTrustManager {

    /**
     * Null until the first check; platform() sets it once, and later calls reuse it.
     */
    private X509TrustManager platform;

    /**
     * If fetching throws, the field stays null, so the next check tries again, and the
     * CertificateException reaches the caller of that check.
     */
    private X509TrustManager platform() throws CertificateException {
        if (platform == null) {
            platform = PinningHelper.getDefaultTrustManager();
        }
        return platform;
    }

    @Override
    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType, Socket socket) throws CertificateException {
        X509TrustManager tm = platform();
        // The instanceof test lets an extended platform manager use the connection's socket; a
        // plain manager gets only the chain and auth type.
        if (tm instanceof X509ExtendedTrustManager) {
            ((X509ExtendedTrustManager) tm).checkClientTrusted(chain, authType, socket);
        } else {
            tm.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType, Socket socket) throws CertificateException {
        X509TrustManager tm = platform();
        if (tm instanceof X509ExtendedTrustManager) {
            ((X509ExtendedTrustManager) tm).checkServerTrusted(chain, authType, socket);
        } else {
            tm.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType, SSLEngine engine) throws CertificateException {
        X509TrustManager tm = platform();
        if (tm instanceof X509ExtendedTrustManager) {
            ((X509ExtendedTrustManager) tm).checkClientTrusted(chain, authType, engine);
        } else {
            tm.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType, SSLEngine engine) throws CertificateException {
        X509TrustManager tm = platform();
        if (tm instanceof X509ExtendedTrustManager) {
            ((X509ExtendedTrustManager) tm).checkServerTrusted(chain, authType, engine);
        } else {
            tm.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType) throws CertificateException {
        platform().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType) throws CertificateException {
        platform().checkServerTrusted(chain, authType);
    }

    @Override
    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        // Builds a new zero-length array on each call and never consults the platform manager.
        return new java.security.cert.X509Certificate[0];
    }
}
