/*
 * Drives a native VPN library through a parameter-then-call protocol. Each operation first writes
 * its inputs as named values with set, or set2 for char arrays, and then invokes a parameterless
 * native method. The constructor stores the callbacks and the socket-protecting facade, then calls
 * native init with the callbacks. Most public wrappers check for null callbacks and return null,
 * -1, an error TunnelConfiguration or nothing. The native side calls back into askForTrust,
 * newCertificate and protectSocket.
 */
package com.velrino.vpnsdk.core;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.interfaces.NemoCallbacks;
import com.velrino.vpnsdk.interfaces.VpnServiceFacade;
import com.velrino.vpnsdk.model.AuthRealm;
import com.velrino.vpnsdk.model.CertificateResult;
import com.velrino.vpnsdk.model.LoginParameters;
import com.velrino.vpnsdk.model.RealmResult;
import com.velrino.vpnsdk.model.TunnelConfiguration;
import com.velrino.vpnsdk.model.TunnelStatistics;
import com.velrino.vpnsdk.model.VerifyResult;
import com.velrino.vpnsdk.model.VpnConfiguration;

import java.io.File;
import java.net.InetAddress;

@Keep
/**
 * Facade for using nemo - native vpn library
 */
public class NemoFacade
{

   /**
    * The callbacks handed to the native library on init.
    */
   private final NemoCallbacks callbacks;

   /**
    * Error codes carried back inside a TunnelConfiguration. connect returns E_UNINITIALIZED when
    * callbacks is null and E_BAD_AUTH_CONF when a certificate realm has no certificate id.
    */
   static final int E_UNINITIALIZED  = -10;
   static final int E_BAD_AUTH_CONF  = -11;

   /**
    * Maps levels 1–3 to native debug level 0, 4 to 1 and 5 to 2. Any other value, such as 0 or 6,
    * leaves the native level unchanged.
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

   /**
    * Protects sockets on behalf of the native library.
    */
   private final VpnServiceFacade serviceFacade;

   /**
    * init runs even when callbacks is null; the later null checks in the wrappers then turn most
    * operations into no-ops.
    */
   public NemoFacade(final NemoCallbacks callbacks, final VpnServiceFacade serviceFacade)
   {
      this.callbacks    = callbacks;
      this.serviceFacade = serviceFacade;
      init(this.callbacks);
   }


   private static final String TAG = NemoFacade.class.getSimpleName();

   /**
    * Names under which values are written into the native parameter store by set and set2.
    */
   private static final String HOST = "host";
   private static final String PORT = "port";
   private static final String CN = "cn";
   private static final String FINGERPRINT = "fingerprint";
   private static final String P12PASSWORD = "p12pass";
   private static final String P12FILE = "p12file";
   private static final String CACERT = "cacert";
   private static final String REG_KEY = "regkey";
   private static final String USER = "user";
   private static final String PASSWORD = "password";
   private static final String TUN_FD = "tunfd";
   private static final String TUN_OUTFD = "tunoutfd";
   private static final String TUN_TYPE = "tuntype";
   private static final String TCP_TIMEOUT = "tcpTimeout";
   private static final String WIFI_ADDRESS = "wifi_ifaddr";
   private static final String AUTH = "auth";
   private static final String AUTH_R = "r";
   private static final String AUTH_C = "c";
   private static final String AUTH_T = "t";
   private static final String AUTH_P = "p";
   private static final String SELECTED_REALM = "login_opt";
   private static final String REALM_CONF_HASH = "loginOptionsMD5";

   private static final String CLIENT_VERSION = "clver";
   private static final String CLIENT_NAME = "clname";
   private static final String CLIENT_BUILD = "clbuild";
   private static final String OS_VERSION = "osver";
   private static final String DEVICE_ID = "devid";
   private static final String OS_NAME = "osname";
   private static final String DEVICE_TYPE = "devtype";
   private static final String DEVICE_TYPE_EXT = "devtypeextended";
   private static final String DEVICE_NAME = "devname";
   private static final String MAC_ADDRESS = "macAddress";

   String keys[] = {"route", "certHash"};

   @Keep
   private int id;

   /**
    * Native methods interface
    */

   public native int init(NemoCallbacks events);
   public static native String getNemoVersion();
   public static native String btoe(String p);
   public static native int initLib(int[] cpuFlags);
   private static native int setDebugLevel(int level);
   public native String getError();
   public native int setError(String m);
   public native TunnelStatistics getStatus();
   private native int set(String key, String value);
   /**
    * Takes a char[] so that passwords reach native code without first becoming a Java String.
    */
   private native int set2(String key, char[] value);
   private native int nativeReset();
   private native RealmResult getRealms();
   private native VerifyResult verify();
   private native CertificateResult enroll();
   private native CertificateResult renew();
   private native TunnelConfiguration connect();
   private native int tunnelStart();
   private native int nativeDisconnect();
   private native int nativeSignout();
   private native void nativeDestroy();
   private native int cancel();

   public VerifyResult verify(InetAddress host) {
      // Uses 443 when no port is given.
      return verify(host, 443);
   }

   public VerifyResult verify(InetAddress host, int port) {
      if (this.callbacks == null)
      {
         return null;
      }
      // The range check comes after the null-callbacks check, so an uninitialized facade returns
      // null even for a bad port.
      if (port < 1 || port > 65535)
         throw new IllegalArgumentException("port must be between 1 and 65535");
      set(HOST, host.getHostAddress());
      set(PORT, Integer.toString(port));

      return verify();
   }

   /**
    * Unlike the wrappers below, this has no null check, so it throws NullPointerException if
    * callbacks is null.
    */
   public boolean askForTrust(VerifyResult smartAuthVerifyServerResult) {
      return this.callbacks.askForTrust(smartAuthVerifyServerResult);
   }

   public String newCertificate(CertificateResult smartAuthEnrollResult) {
      return this.callbacks.newCertificate(smartAuthEnrollResult);
   }

   /**
    * Unlike verify, this does not range-check the port before sending it.
    */
   public RealmResult getRealms(InetAddress host, int port, String cn, String fingerprint, String caCert) {
      if (this.callbacks == null)
      {
         return null;
      }
      set(HOST, host.getHostAddress());
      set(PORT, Integer.toString(port));
      set(CN, cn);
      set(FINGERPRINT, fingerprint);
      set(CACERT, caCert);
      return getRealms();
   }


   public CertificateResult enroll(VpnConfiguration config, String regKey) {
      if (this.callbacks == null)
      {
         return null;
      }
      set(HOST, config.getHost());
      set(PORT, Integer.toString(config.getPort()));
      set(CN, config.getCN());
      set(FINGERPRINT, config.getFingerprint());
      set(CACERT, config.getCaCert());
      set(REG_KEY, regKey);
      return enroll();
   }

   public CertificateResult renew(VpnConfiguration config, File p12File, char[] p12password) {
      if (this.callbacks == null)
      {
         return null;
      }
      set(HOST, config.getHost());
      set(PORT, Integer.toString(config.getPort()));
      set(CN, config.getCN());
      set(FINGERPRINT, config.getFingerprint());
      set(CACERT, config.getCaCert());
      set(P12FILE, p12File.getAbsolutePath());
      // The password is optional; when it is null, P12PASSWORD is simply not written.
      if (p12password != null) {
         set2(P12PASSWORD, p12password);
      }
      return renew();
   }

   public TunnelConfiguration connect(VpnConfiguration settings, final LoginParameters loginParameters, char[] password) {

      if (this.callbacks == null)
      {
         UrlReputationSdk.LogE(TAG, "connect: not initialized");
         return new TunnelConfiguration(NemoFacade.E_UNINITIALIZED);
      }
      // The reset happens before any key is written for this connection, and it is only reached
      // once callbacks is known to be non-null.
      reset();
      set(HOST, settings.getAddress());
      set(PORT, Integer.toString(settings.getPort()));
      set(CN, settings.getCN());
      set(FINGERPRINT, settings.getFingerprint());
      set(CACERT, settings.getCaCert());
      set(USER, settings.getUser());

      // When a realm is selected, the auth mode comes from that realm's definition; otherwise it
      // comes from the legacy auth method.
      String realm = settings.getSelectedRealm();
      if (!TextUtils.isEmpty(realm)) {
         set(SELECTED_REALM, realm);
         set(REALM_CONF_HASH, settings.getRealmsHash());

         // Only the first factor of the realm decides the mode. If the realm name is not in
         // getAuthRealms, get returns null and this throws. Factor types not listed leave AUTH
         // unset.
         switch (((AuthRealm) settings.getAuthRealms().get(realm)).getFactorAt(0).getType()) {
            case AUTH_METHOD_CERTIFICATE:
               String certId = settings.getCertId();
               if (TextUtils.isEmpty(certId)) {
                  UrlReputationSdk.LogE(TAG, "connect: auth is certificate but certificate id is empty");
                  return new TunnelConfiguration(E_BAD_AUTH_CONF);
               }

               // For example, a certId of "user.p12" writes AUTH_C, the file path and the
               // password. Any other non-empty id writes only AUTH_T, and the password is not
               // sent.
               if (certId.endsWith(".p12")) {
                  set(AUTH, AUTH_C);
                  set(P12FILE, certId);
                  set2(P12PASSWORD, password);
               } else {
                  set(AUTH, AUTH_T);
               }
               break;
            case AUTH_METHOD_PASSWORD:
               set(AUTH, AUTH_P);
               set2(PASSWORD, password);
               break;

            case AUTH_METHOD_SMS:
               set(AUTH, AUTH_R);
               break;
            case AUTH_METHOD_SECURE_ID:
               set(AUTH, AUTH_P);
               set2(PASSWORD, password);
               break;
         }
      } else {
         // Legacy methods use the same AUTH codes as realm factors; for CertificateFile, getCertId
         // is written as the P12 file without the ".p12" check.
         switch (settings.getLegacyAuthMethod()) {
            case UserPassword:
               set(AUTH, AUTH_P);
               set2(PASSWORD, password);
               break;
            case CertificateToken:
               set(AUTH, AUTH_T);
               break;
            case CertificateFile:
               set(AUTH, AUTH_C);
               set2(P12PASSWORD, password);
               set(P12FILE, settings.getCertId());
               break;
            case SecurID:
            case SecurIdKeyfob:
            case SecurIdPinpad:
               set(AUTH, AUTH_P);
               set2(PASSWORD, password);
               break;
            case Challenge:
               set(AUTH, AUTH_R);
               break;
         }
      }

      // A tunnel type other than SSL or IPSEC is sent as an empty string.
      String tunType = "";
      switch (settings.getTunnelType()) {
         case SSL:
            tunType = "snx";
            break;
         case IPSEC:
            tunType = "kmp";
            break;
      }
      set(TUN_TYPE, tunType);
      // A negative timeout leaves TCP_TIMEOUT unset. Zero counts as a real value and is sent as
      // "0".
      int tcpTimeout = settings.getTcpTimeout();
      if (tcpTimeout > -1) {
         set(TCP_TIMEOUT, Integer.toString(tcpTimeout));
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
      return connect();
   }

   public TunnelConfiguration reconnect() {
      // No reset and no null check here; the native call uses whatever parameters remain from the
      // previous connect.
      return connect();
   }

   /**
    * Every start also writes "tcpt_only" as "1" along with the two descriptors.
    */
   public int tunnelStart(int tunDescriptor, int tunOutDescriptor) {
      if (this.callbacks == null)
      {
         return -1;
      }
      set("tcpt_only", "1");
      set(TUN_FD, Integer.toString(tunDescriptor));
      set(TUN_OUTFD, Integer.toString(tunOutDescriptor));
      return tunnelStart();

   }

   public void disconnect() {
      if (this.callbacks == null)
      {
         return;
      }
      nativeDisconnect();
   }

   public void signout() {
      if (this.callbacks == null)
      {
         return;
      }
      nativeSignout();
   }

   public void reset() {
      if (this.callbacks == null)
      {
         return;
      }
      nativeReset();
   }

   public void destroy() {
      // Has no null-callbacks check, unlike disconnect, signout and reset.
      nativeDestroy();
   }

    public String getLastError() {
        return getError();
    }

   /**
    * Called from native code, which is why it is marked unused and kept. The socket is handed to
    * VpnServiceFacade.protect, and that result is returned.
    */
   @SuppressWarnings("unused")
   @Keep
    private boolean protectSocket(int socket) {
        return serviceFacade.protect(socket);
    }
}
