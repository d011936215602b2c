/*
 * Connector that proves its identity to the upstream proxy with a TLS client certificate instead
 * of headers. initialize builds an SSLContext once. It uses either a KeyChain alias or a PEM
 * certificate and key, with a key manager offering that one identity and ProxyTrustUtils' manager
 * for the server side. connect uses that context; before a successful initialize it fails and
 * returns null. validateCertificates treats the policy data as a KeyChain alias, initializes, and
 * passes the connector to LocalProxyServer.validateCredentials.
 */
package proxy;

import android.content.Context;
import android.security.KeyChain;
import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.utils.CertificateUtils;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.NetworkUtils2;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509KeyManager;

import proxy.SaseFacade.SaseError;

public class ProxyTlsAuth extends ProxyAuthBase {

    /**
     * Null until initialize succeeds. Once set it is kept, so later initialize calls return true
     * without rebuilding.
     */
    SSLContext sslContext = null;
    final String name;
    final String alias;
    final String certificate;
    final String privateKey;

    public ProxyTlsAuth(String name, String alias, String certificate, String privateKey) {
        this.name = name;
        this.alias = alias;
        this.certificate = certificate;
        this.privateKey = privateKey;
    }

    /**
     * Returns null, after logging, when the alias gives no usable key manager or when context
     * setup throws.
     */
    private static SSLContext sslContextFromAlias(Context context, String alias) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TlsKeyManager keyManager = keyManagerFromAlias(context, alias);
            if (keyManager == null){
                UrlReputationSdk.LogE("SASEProxyTLSAuth", "getSSLContext: managerFromAlias fail, alias <" + alias + ">");
                return null;
            } else {
                TrustManager[] trustManager = ProxyTrustUtils.trustAllManagers;
                // A null SecureRandom lets the provider pick its default source.
                sslContext.init(new KeyManager[]{keyManager}, trustManager, null);
                return sslContext;
            }
        }catch (Throwable e){
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "getSSLContext: <" + e + ">");
        }
        return null;
    }

    /**
     * Same as the alias variant except that the key manager is built from PEM strings.
     */
    private static SSLContext sslContextFromPem(String certificate, String privateKey) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TlsKeyManager keyManager = keyManagerFromPem(certificate, privateKey);
            if (keyManager == null) {
                UrlReputationSdk.LogE("SASEProxyTLSAuth", "getSSLContext: managerFromPEM fail");
                return null;
            } else {
                TrustManager[] trustManager = ProxyTrustUtils.trustAllManagers;
                sslContext.init(new KeyManager[]{keyManager}, trustManager, null);
                return sslContext;
            }
        }catch (Throwable e){
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "getSSLContext: <" + e + ">");
        }
        return null;
    }


    /**
     * Returns null when the KeyChain lookup throws, when either result is null, or when the chain
     * is empty. KeyChain calls reach the system key store and must not run on the main thread.
     */
    private static TlsKeyManager keyManagerFromAlias(Context context, String alias) {
        X509Certificate[] certificateChain;
        PrivateKey privateKey;
        try {
            certificateChain = KeyChain.getCertificateChain(context, alias);
            privateKey = KeyChain.getPrivateKey(context, alias);
        } catch (Throwable e) {
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "managerFromAlias: alias <" + alias +"> <" + e + ">");
            return null;
        }
        if (certificateChain == null || privateKey == null){
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "managerFromAlias: alias <" +alias+ "> x509 <"+(certificateChain == null ? "null" : certificateChain[0].getSubjectX500Principal())+"> key <"+(privateKey != null ? privateKey.toString() : "null")+">");
            return null;
        }
        else if (certificateChain.length == 0) {
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "managerFromAlias: alias <" + alias + "> EMPTY chain");
            return null;
        }
        // The alias becomes the manager's only alias, and the whole chain is offered in the
        // handshake.
        return new TlsKeyManager(alias, certificateChain, privateKey);
    }

    /**
     * If either PEM string fails to parse, that value stays null; the exception is logged and the
     * null check below rejects it.
     */
    private static TlsKeyManager keyManagerFromPem(String certificate, String privateKey) {
        PrivateKey key = null;
        X509Certificate cert = null;
        try {
            cert = CertificateUtils.parsePemCertificate(certificate);
            key = CertificateUtils.parsePrivateKey(privateKey);
        }catch (Throwable e){
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "managerFromPEM: <" + e + ">");
        }

        if (cert == null || key == null){
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "managerFromPEM: x509 <"+(cert == null ? "null" : cert.getSubjectX500Principal())+"> key <"+(key != null ? key.toString() : "null")+">");
            return null;
        }
        // The alias is the decimal serial number; for example, serial 0x1F gives "31". It only has
        // to match itself inside TlsKeyManager.
        return new TlsKeyManager(cert.getSerialNumber().toString(), new X509Certificate[]{cert}, key);
    }

    /**
     * policyData is used as a KeyChain alias, with no PEM data. Empty data or a failed initialize
     * gives CertificateNotFound. Any exception gives ConfigurationError, and the log records
     * whether a network is active. Otherwise the result of LocalProxyServer.validateCredentials is
     * returned.
     */
    public static SaseError validateCertificates(Policy.ServerEntry SASEPolicy,
                                                 String policyData){
        try {
            if (TextUtils.isEmpty(policyData)){
                UrlReputationSdk.LogW("SASEProxyTLSAuth", "validateCredentials: " + SASEPolicy.name +" no data");
                return SaseError.CertificateNotFound;
            }
            ProxyTlsAuth auth = new ProxyTlsAuth(SASEPolicy.name, policyData, null, null);
            if (!auth.initialize()) {
                UrlReputationSdk.LogE("SASEProxyTLSAuth", "validateCredentials: " + SASEPolicy.name +" no SSLContext");
                return SaseError.CertificateNotFound;
            }
            // The log line includes policyData, which is the alias here.
            UrlReputationSdk.LogV("SASEProxyTLSAuth", "validateCredentials: " + SASEPolicy.name +" <"+policyData+"> SSLContext initialized");
            return LocalProxyServer.validateCredentials(SASEPolicy, auth);
        }catch (Throwable e){
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "validateCredentials: "+ SASEPolicy.name + " <" + e + ">, have internet " + NetworkUtils2.hasActiveNetwork(ContextHolder.getAppContext()));
        }
        return SaseError.ConfigurationError;
    }

    @Override
    public boolean initialize() {
        try {
            if (sslContext == null) {
                if ( !TextUtils.isEmpty(alias)) {
                    sslContext = sslContextFromAlias(ContextHolder.getAppContext(), alias);
                }
                if ( !TextUtils.isEmpty(certificate) && !TextUtils.isEmpty(privateKey) ){
                    sslContext = sslContextFromPem(certificate, privateKey);
                }
                if (TextUtils.isEmpty(alias) && TextUtils.isEmpty(certificate) && TextUtils.isEmpty(privateKey)){
                    UrlReputationSdk.LogE("SASEProxyTLSAuth", "Failed to initialize - no data");
                }
            }
            return sslContext != null;
        }catch (Throwable e){
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "Failed to initialize <" + e + ">");
        }
        return false;
    }

    @Override
    public Socket connect(String ip, int port, int timeout) {
        Socket tunnel = null;
        try {
            tunnel = new Socket(ip, port);
            tunnel.setSoTimeout(timeout);
            SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(tunnel, ip, port, true);
            socket.startHandshake();
            // The host name is checked against ip as passed in, the same as in the Basic-auth
            // connector.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(ip, socket.getSession())) {
                socket.close();
                throw new SSLPeerUnverifiedException("Host name <" + ip + "> not verified");
            }
            return socket;
        } catch (Throwable e) {
            UrlReputationSdk.LogE("SASEProxyTLSAuth", "connect: <"+e+">");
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
        return null;
    }

    @Override
    public String getName() {
        return "TLSAuth";
    }

    /**
     * Key manager holding a single client identity. It ignores key types and issuers, and its
     * server-side and alias-listing methods throw UnsupportedOperationException.
     */
    private static class TlsKeyManager implements X509KeyManager{
        private final String alias;
        private final X509Certificate[] certificateChain;
        private final PrivateKey privateKey;

        public TlsKeyManager(String alias, X509Certificate[] certificateChain, PrivateKey privateKey) {
            this.alias = alias;
            this.certificateChain = certificateChain;
            this.privateKey = privateKey;
        }

        @Override
        public String chooseClientAlias(String[] strings, Principal[] principals, Socket socket) {
            return alias;
        }

        @Override
        public final String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            throw new UnsupportedOperationException();
        }

        @Override
        public X509Certificate[] getCertificateChain(String s) {
            return alias.equals(s) ? certificateChain: null;
        }

        @Override
        public final String[] getClientAliases(String keyType, Principal[] issuers) {
            throw new UnsupportedOperationException();
        }

        @Override
        public PrivateKey getPrivateKey(String s) {
            return alias.equals(s) ? privateKey : null;
        }

        @Override
        public final String[] getServerAliases(String keyType, Principal[] issuers) {
            throw new UnsupportedOperationException();
        }
    }
}
