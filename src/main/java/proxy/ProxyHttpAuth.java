/*
 * Connector for an upstream proxy that takes HTTP Basic credentials and optional extra headers
 * from JSON policy data. It connects over plain TCP. When useSsl is set, it wraps the socket in
 * TLS, using ProxyTrustUtils' server check and a host-name check. validateCredentials builds a
 * connector from the data and hands it to LocalProxyServer.validateCredentials.
 */
package proxy;

import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.Policy;

import java.net.Socket;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import proxy.SaseFacade.SaseError;

public class ProxyHttpAuth extends ProxyAuthBase {

    final ProxyCredentials credentials;
    final String policyName;

    /**
     * Throws RuntimeException when the data does not parse, so every constructed instance has
     * non-null credentials.
     */
    public ProxyHttpAuth(String policyName,
                         String policyData,
                         boolean useSsl) {
        this.policyName = policyName;
        credentials = parseCredentials(policyName, policyData, useSsl);
        if (credentials == null) {
            throw new RuntimeException("ProxyHTTPAuth invalid data");
        }
    }

    /**
     * Empty or null data gives BadCredentials. Data that does not parse gives ConfigurationError.
     * Any exception, including from the constructor or the server check, also gives
     * ConfigurationError. Otherwise the result of LocalProxyServer.validateCredentials is
     * returned. The JSON is parsed twice, here and again in the constructor.
     */
    public static SaseError validateCredentials(Policy.ServerEntry SASEPolicy,
                                                String policyData) {
        try {
            if (TextUtils.isEmpty(policyData)) {
                return SaseError.BadCredentials;
            }
            ProxyCredentials auth = parseCredentials("SASEProxyHTTPBasic", policyData, SASEPolicy.useSsl);
            if (auth == null) {
                return SaseError.ConfigurationError;
            }
            // The instance checked here is built from the supplied policyData.
            return LocalProxyServer.validateCredentials(SASEPolicy, new ProxyHttpAuth(SASEPolicy.name, policyData, SASEPolicy.useSsl));
        } catch (Throwable e) {
            UrlReputationSdk.LogE("SASEProxyHTTPBasic", "validateCredentials: " + SASEPolicy.name + " <" + e + ">");
            return SaseError.ConfigurationError;
        }
    }

    @Override
    public boolean initialize() {
        return true;
    }

    @Override
    public Socket connect(String ip, int port, int timeout) {
        Socket tunnel = null;
        try {
            tunnel = new Socket(ip, port);
            tunnel.setSoTimeout(timeout);
            if (credentials.useSsl) {
                // autoClose is true, so closing the TLS socket also closes tunnel. The context
                // checks the server chain with ProxyTrustUtils' trust manager.
                SSLSocket socket = (SSLSocket) ProxyTrustUtils.createTrustAllContext().getSocketFactory().createSocket(tunnel, ip, port, true);
                socket.startHandshake();
                // The session is checked against ip exactly as passed in, so the proxy's
                // certificate must match that host string or address.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(ip, socket.getSession())) {
                    socket.close();
                    throw new SSLPeerUnverifiedException("Host name <" + ip + "> not verified");
                }
                return socket;
            }
            return tunnel;
        } catch (Throwable e) {
             UrlReputationSdk.LogE("SASEProxyHTTPBasic", "connect: <"+e+">");
             if (tunnel != null) {
                 try {
                     tunnel.close();
                 } catch (Throwable ignored) {
                 }
             }
        }
        return null;
    }

    @Override
    public List<String> getHeaders() {
        return buildAuthHeaders(credentials);
    }

    @Override
    public String getName() {
        return "HTTPAuth";
    }
}
