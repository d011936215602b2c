/*
 * Checks server chains along one of two paths, chosen by whether a pin set was given. With pins,
 * every server overload calls PinningHelper.verifyChain, which runs the platform check, records
 * its error, and then requires a pin or whitelist match. Without pins, it calls checkWithDelegate,
 * where a platform failure is excused only by a whitelisted key in the chain. Client checks and
 * the accepted issuers go straight to the delegate chosen in the constructor.
 */
package app.pinning;

import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;

import app.network.BaseNetworkChecker;
import com.gallarix.common.cert.CertificateChainException;

/**
 * Checks server chains against pinned public keys, or with the platform trust manager
 * when no pins are given.
 *
 */
public class PinningTrustManager extends X509ExtendedTrustManager {

    private static final String TAG = "d";

    private final X509ExtendedTrustManager delegate;
    private final BaseNetworkChecker config;
    /**
     * A null set selects the delegate path. An empty non-null set still selects the pin path,
     * where no leaf key can match and only the whitelist can accept the chain.
     */
    private final Set<String> pins;

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateChainException {
        if(this.pins != null) {
            PinningHelper.verifyChain(chain, authType, null, null, this.pins, this.config, TAG);
            return;
        }

        PinningHelper.checkWithDelegate(chain, delegate, authType, null, null, this.config, TAG);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        delegate.checkClientTrusted(chain, authType, socket);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        delegate.checkClientTrusted(chain, authType, engine);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateChainException {
        if(this.pins != null) {
            // The engine is passed as null, so verifyChain uses the socket overload of each
            // platform manager.
            PinningHelper.verifyChain(chain, authType, null, socket, this.pins, this.config, TAG);
            return;
        }

        PinningHelper.checkWithDelegate(chain, delegate, authType, null, socket, this.config, TAG);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateChainException {
        if(this.pins != null) {
            PinningHelper.verifyChain(chain, authType, engine, null, this.pins, this.config, TAG);
            return;
        }

        PinningHelper.checkWithDelegate(chain, delegate, authType, engine, null, this.config, TAG);
    }

    public PinningTrustManager(BaseNetworkChecker config, Set<String> pins) throws CertificateException {
        this.pins = pins;
        if(pins != null) {
            // With pins, the delegate comes from an empty key store. It serves client checks and
            // the issuers list, while server checks go through verifyChain's own freshly built
            // platform managers.
            this.delegate = (X509ExtendedTrustManager) PinningHelper.getSystemTrustManager();
        }
        else {
            // The cast needs the default factory to yield an X509ExtendedTrustManager first; a
            // plain X509TrustManager makes the constructor throw ClassCastException.
            this.delegate = (X509ExtendedTrustManager) PinningHelper.getDefaultTrustManager();
        }

        this.config = config;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
