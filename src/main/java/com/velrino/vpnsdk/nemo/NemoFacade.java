/*
 * Bridges Java callers to a native VPN engine through a parameter store kept on the native side.
 * Each operation first pushes named string or byte values with set or set2, then calls an
 * argument-less native method that acts on them. The connect flow resets that store, writes
 * server, authentication, tunnel-type and device values, and then starts the native connect. The
 * native side calls back into protectSocket, newCertificate and askForTrust. Most public
 * operations do nothing, or return -1, null or an error result, when the facade was built without
 * callbacks.
 */
package com.velrino.vpnsdk.nemo;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.interfaces.VpnCallbacks;
import com.velrino.vpnsdk.model.AuthRealm;
import com.velrino.vpnsdk.model.AuthRealmsConfiguration;
import com.velrino.vpnsdk.model.CertificateResult;
import com.velrino.vpnsdk.model.LoginParameters;
import com.velrino.vpnsdk.model.NemoConfiguration;
import com.velrino.vpnsdk.model.RealmResult;
import com.velrino.vpnsdk.model.TunnelConfiguration;
import com.velrino.vpnsdk.model.TunnelStatistics;
import com.velrino.vpnsdk.model.VerifyResult;

import java.io.File;
import java.net.InetAddress;

import vpnservice.VpnServiceFacade;

@Keep
public class NemoFacade {
    private static final String TAG = "NemoFacade";

    /**
     * Error codes carried in a TunnelConfiguration when no callbacks were given (-10) or the realm
     * setup cannot be used (-11).
     */
    static final int E_UNINITIALIZED = -10;
    static final int E_BAD_AUTH_CONF = -11;

    /**
     * AUTH takes one of the four values below: c for a .p12 file, p for password-style secrets, t
     * for a certificate token, and r for challenge, username-only or SMS logins.
     */
    private static final String AUTH = "auth";
    private static final String AUTH_C = "c";
    private static final String AUTH_P = "p";
    private static final String AUTH_T = "t";
    private static final String AUTH_R = "r";
    private static final String CN = "cn";

    private static final String CLIENT_BUILD = "clbuild";
    private static final String CLIENT_NAME = "clname";
    private static final String CLIENT_VERSION = "clver";
    private static final String OS_NAME = "osname";
    private static final String OS_VERSION = "osver";
    private static final String DEVICE_ID = "devid";
    private static final String DEVICE_TYPE = "devtype";
    private static final String DEVICE_TYPE_EXT = "devtypeextended";
    private static final String DEVICE_NAME = "devname";

    private static final String MAC_ADDRESS = "macAddress";

    private static final String PASSWORD = "password";
    private static final String REG_KEY = "regkey";
    private static final String USER = "user";
    private static final String P12FILE = "p12file";
    private static final String P12PASSWORD = "p12pass";
    private static final String PORT = "port";

    /**
     * Sent alongside the selected realm id so the realm setup in use is identified by its hash.
     */
    private static final String REALM_CONF_HASH = "loginOptionsMD5";
    private static final String SELECTED_REALM = "login_opt";

    private static final String WIFI_ADDRESS = "wifi_ifaddr";

    private static final String TUN_FD = "tunfd";
    private static final String TUN_OUTFD = "tunoutfd";
    private static final String FINGERPRINT = "fingerprint";
    private static final String CACERT = "cacert";
    private static final String HOST = "host";
    private static final String TCP_TIMEOUT = "tcpTimeout";
    private static final String TUN_TYPE = "tuntype";

    // Used by the native library
    @Keep
    private int id;

    /**
     * A null value here is the sign that the facade must not touch the native engine.
     */
    private final VpnCallbacks callbacks;
    private final VpnServiceFacade serviceFacade;

    /**
     * Connects to VPN server. Returns TunnelConfiguration
     */
    public TunnelConfiguration connect(NemoConfiguration configuration, LoginParameters loginParameters, byte[] secret) {
        if (callbacks == null) {
            UrlReputationSdk.LogE(TAG, "connect: not initialized");
            return new TunnelConfiguration(E_UNINITIALIZED);
        }

        // Clears native state left from an earlier run before the new parameters are written.
        reset();
        set(HOST, configuration.getAddress());
        set(PORT, Integer.toString(configuration.getPort()));
        set(CN, configuration.getCN());
        set(FINGERPRINT, configuration.getFingerprint());
        set(CACERT, configuration.getCaCert());

        set(USER, configuration.getUser());

        // With a realm setup, the selected realm decides the auth method. Without one, the legacy
        // method on the configuration is used.
        AuthRealmsConfiguration authRealmsConfiguration = configuration.getAuthRealms();
        if (authRealmsConfiguration != null) {
            AuthRealm realm = authRealmsConfiguration.getSelectedRealm();
            // Returns before any auth key is written, although the server keys above are already
            // set.
            if (realm == null) {
                UrlReputationSdk.LogE(TAG, "connect: failed to get selected realm ");
                return new TunnelConfiguration(E_BAD_AUTH_CONF);
            }

            set(SELECTED_REALM, realm.id);
            set(REALM_CONF_HASH, authRealmsConfiguration.hash);

            // Only the realm's first factor picks the auth method.
            switch(realm.getFactorAt(0).getType())
            {
                case AUTH_METHOD_SECURE_ID:
                case AUTH_METHOD_PASSWORD:
                    set(AUTH, AUTH_P);
                    // The secret is passed as bytes through set2 rather than being turned into a
                    // String.
                    set2(PASSWORD, secret);
                    break;
                case AUTH_METHOD_CERTIFICATE:
                    // Example: "user.p12" gives auth c with the secret as the file password, while
                    // any other non-empty id gives auth t with no secret passed.
                    String authCertId = configuration.getCertId();
                    if (TextUtils.isEmpty(authCertId)) {
                        UrlReputationSdk.LogE(TAG, "connect: auth is certificate but certificate id is empty");
                        return new TunnelConfiguration(E_BAD_AUTH_CONF);
                    } else if (authCertId.endsWith(".p12")) {
                        set(AUTH, AUTH_C);
                        set(P12FILE, authCertId);
                        set2(P12PASSWORD, secret);
                    } else {
                        set(AUTH, AUTH_T);
                    }
                    break;
                case AUTH_METHOD_USERNAME_ONLY:
                case AUTH_METHOD_SMS:
                    set(AUTH, AUTH_R);
                    break;
                // The legacy method is applied only when one exists. Otherwise, as with any type
                // not listed here, no AUTH key is written.
                case AUTH_METHOD_USER_SELECT:
                    if (configuration.getLegacyAuthMethod() != null) {
                        setAuthLegacy(configuration, secret);
                    }
            }
        }
        else {
            setAuthLegacy(configuration, secret);
        }

        // tunnel type ordinal: 0 - KMP, 1 - SNX
        String type;
        // This depends on TunnelType's declaration order, so reordering that enum changes the
        // string sent. Any ordinal other than 0 or 1 sends an empty type.
        switch (configuration.getTunnelType().ordinal()) {
            case 0:
                type = "kmp";
                break;
            case 1:
                type = "snx";
                break;
            default:
                type = "";
                break;
        }
        set(TUN_TYPE, type);

        int tcpTimeout = configuration.getTcpTimeout();
        // A negative timeout, such as -1, leaves the tcpTimeout key unset.
        if (tcpTimeout > -1) {
            String tcpTimeoutStr = Integer.toString(tcpTimeout);
            set(TCP_TIMEOUT, tcpTimeoutStr);
        }

        set(CLIENT_NAME, loginParameters.getClientName());
        set(CLIENT_VERSION, loginParameters.getClientVersion());
        set(CLIENT_BUILD, loginParameters.getClientBuild());

        set(OS_NAME, loginParameters.getOsName());
        set(OS_VERSION, loginParameters.getOsVersion());
        set(DEVICE_TYPE, loginParameters.getDeviceType());
        set(DEVICE_TYPE_EXT, loginParameters.getDeviceTypeExtended());

        set(DEVICE_NAME, loginParameters.getDeviceName());

        set(DEVICE_ID, loginParameters.getDeviceId());
        set(MAC_ADDRESS, loginParameters.getMacAddr());
        set(WIFI_ADDRESS, loginParameters.getWifiAddr());

        // The native connect reads every key written above.
        return connect();
    }

    /**
     * Enrolls Certificate
     */
    public CertificateResult enroll(
            NemoConfiguration configuration,
            String regKey) {

        // Unlike connect, this returns null rather than an error result, and it does not reset
        // native state first.
        if (callbacks == null) {
            UrlReputationSdk.LogE(TAG, "enroll called but callbacks are null!");
            return null;
        }

        set(HOST, configuration.getHost());
        set(PORT, Integer.toString(configuration.getPort()));
        set(CN, configuration.getCN());
        set(FINGERPRINT, configuration.getFingerprint());
        set(CACERT, configuration.getCaCert());

        set(REG_KEY, regKey);

        return enroll();
    }

    /**
     * Get Realms
     */
    public RealmResult getRealms(InetAddress address, int port, String cn, String fingerprint, String caCert) {
        if (callbacks == null) {
            UrlReputationSdk.LogE(TAG, "getRealms called but callbacks are null!");
            return null;
        }

        set(HOST, address.getHostAddress());
        set(PORT, Integer.toString(port));
        set(CN, cn);
        set(FINGERPRINT, fingerprint);
        set(CACERT, caCert);

        return getRealms();
    }

    /**
     * Renews Certificate
     */
    public CertificateResult renew(
            NemoConfiguration configuration,
            File certFile,
            byte[] certPassword) {

        if (callbacks == null) {
            UrlReputationSdk.LogE(TAG, "renew called but callbacks are null!");
            return null;
        }

        set(HOST, configuration.getHost());
        set(PORT, Integer.toString(configuration.getPort()));
        set(CN, configuration.getCN());
        set(FINGERPRINT, configuration.getFingerprint());
        set(CACERT, configuration.getCaCert());

        set(P12FILE, certFile.getAbsolutePath());
        // A null password leaves p12pass unset.
        if (certPassword != null) {
            set2(P12PASSWORD, certPassword);
        }

        return renew();
    }

    /**
     * This variant also forces a TCP-only tunnel and passes a separate output descriptor. The
     * single-descriptor tunnelStart sets neither.
     */
    public int tunnelStart(int tunFd, int tunOutFd) {
        if (callbacks == null) {
            return -1;
        }

        set("tcpt_only", "1"); // TCP tunnel only
        set(TUN_FD, Integer.toString(tunFd));
        set(TUN_OUTFD, Integer.toString(tunOutFd));

        return tunnelStart();
    }

    /**
     * Verifies the address
     *
     * @param address IP address
     * @return result
     */
    public VerifyResult verify(InetAddress address) {
        // Port 443 is the default when none is given.
        return verify(address, 443);
    }

    /**
     * Verifies the address
     *
     * @param address IP address
     * @param port port, between 1 and 65535
     * @return result
     */
    public VerifyResult verify(InetAddress address, int port) {
        if (callbacks == null) {
            UrlReputationSdk.LogE(TAG, "verify called but callbacks are null!");
            return null;
        }

        // The port is checked only after the callbacks check, so without callbacks an out-of-range
        // port returns null instead of throwing.
        if (port < 1 || port > 65535) {
            throw new IllegalArgumentException("port must be between 1 and 65535");
        }

        set(HOST, address.getHostAddress());
        set(PORT, Integer.toString(port));

        return verify();
    }

    /**
     * disconnect
     */
    public void disconnect() {
        if (callbacks == null) {
            return;
        }

        nativeDisconnect();
    }

    public void signout() {
        if (callbacks == null) {
            return;
        }

        nativeSignout();
    }

    /**
     * reconnect
     */
    public TunnelConfiguration reconnect() {
        // Runs the native connect again with whatever parameters remain in native state, without
        // the callbacks check or reset that connect does.
        return connect();
    }

    /**
     * Destroys native instance
     */
    public void destroy() {
        // Runs even without callbacks.
        nativeDestroy();
    }

    /**
     * Resets connection state from previous run
     */
    public void reset() {
        if(callbacks == null) {
            return;
        }
        nativeReset();
    }

    /**
     * Configure new tunnel
     */
    public int tunnelStart(int tunFd) {
        // Only the tunnel descriptor is written here. Keys set by earlier calls are not reset.
        if(callbacks==null) {
            return -1;
        }
        set(TUN_FD, Integer.toString(tunFd));
        return tunnelStart();
    }

    public static native String getNemoVersion();

    private native TunnelConfiguration connect();

    private native int nativeDisconnect();

    private native int nativeReset();

    private native int nativeSignout();

    private native CertificateResult renew();

    private native CertificateResult enroll();

    private native RealmResult getRealms();

    private native VerifyResult verify();

    private native int tunnelStart();

    public native String getError();

    public String getLastError() {
        // Returns the native engine's last error message.
        return getError();
    }

    // Native stuff
    public native int init(VpnCallbacks callbacks);
    private native int set(String key, String value);
    private native int set2(String key, byte[] value);
    private native int cancel();

    private native void nativeDestroy();

    public native TunnelStatistics getStatus();

    public native int setError(String value);

    public static native String btoe(String config);

    /**
     * Initializes native library.
     */
    public static native int initLib(int[] controlInputOutput);

    /**
     * Constructs a NemoFacade
     *
     * @param callbacks VPN callbacks
     * @param vpnServiceFacade service used to protect sockets
     */
    public NemoFacade(VpnCallbacks callbacks, VpnServiceFacade vpnServiceFacade) {
        this.callbacks = callbacks;
        this.serviceFacade = vpnServiceFacade;
        // A non-zero native result makes construction fail, so no half-initialized facade is
        // handed out.
        if (init(callbacks) != 0) {
            throw new IllegalStateException("failed to initialize");
        }
    }

    @Keep
    private boolean protectSocket(int fd) {
        // Passes the native engine's socket descriptor to the service facade's protect and returns
        // its answer.
        return serviceFacade.protect(fd);
    }

    /**
     * Forwards the native result to the callbacks. There is no null check on callbacks here.
     */
    public String newCertificate(CertificateResult certResult) {
        return callbacks.newCertificate(certResult);
    }

    public boolean askForTrust(VerifyResult verifyResult) {
        return callbacks.askForTrust(verifyResult);
    }

    private void setAuthLegacy(NemoConfiguration configuration, byte[] secret) {
        // Maps each legacy method to the same AUTH values the realm path uses. Only
        // certificate-file and password-style methods pass the secret.
        switch (configuration.getLegacyAuthMethod()) {
            case Challenge:
                set(AUTH, AUTH_R);
                break;
            case CertificateToken:
                set(AUTH, AUTH_T);
                break;
            case CertificateFile:
                set(AUTH, AUTH_C);
                set2(P12PASSWORD, secret);

                String certId = configuration.getCertId();

                set(P12FILE, certId);
                break;
            case SecurID:
            case SecurIdPinpad:
            case SecurIdKeyfob:
            case UserPassword:
                set(AUTH, AUTH_P);
                set2(PASSWORD, secret);
                break;
        }
    }

    private static native int setDebugLevel(int level);
    /**
     * Folds levels 1 to 5 into native levels, for example 3 becomes 0, 4 becomes 1 and 5 becomes
     * 2. Any other value leaves the native level unchanged.
     */
    public static void setLogLevel(int level) {
        switch (level) {
            case 1:
                setDebugLevel(0);
                break;
            case 2:
                setDebugLevel(0);
                break;
            case 3:
                setDebugLevel(0);
                break;
            case 4:
                setDebugLevel(1);
                break;
            case 5:
                setDebugLevel(2);
                break;
        }
    }

}
