/*
 * Java side of a native DNS responder. Most members are native methods for setup (data paths, DNS
 * servers, certificates, block pages, package lists) and for run-time control. Each instance init
 * overload stores the reader-exception listener and socket protector and passes the SDK level
 * before its native init runs. The private callbacks at the end are called from native code: they
 * send reader errors to that listener, Safe DNS failures to an app broadcast and socket protection
 * to the SocketProtector. Static natives such as setNetwork work without an instance.
 */
package com.velrino.vpnsdk.dns;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;

import com.velrino.urlrsdk.IUrlReputationSdkEvents;
import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.ActionResolver;
import com.velrino.urlrsdk.utils.ContextHolder;
import vpn.ReaderExceptionListener;
import vpn.SocketProtector;

public class DnsResponder {
  /**
   * Target of onReaderException; while it is null those errors are only logged.
   */
  private ReaderExceptionListener readerExceptionListener;
  /**
   * Must be set by an init overload before native code calls callProtect, which uses it directly.
   */
  private SocketProtector vpnServiceFacade;
  private volatile int id;

  /******************************************************************************************
   *
   * native functions
   *
   *******************************************************************************************/
  native void setSocket(int s);

  /**
   * Private native entry points; callers use the package-private init overloads, which store the
   * callback targets first.
   */
  private native boolean init(int inFd, int outFd, ActionResolver actionResolver, boolean safeDnsOnly, boolean isFilterMode);
  private native boolean init2(int[] certSupportedTypes, ActionResolver actionResolver);

  /**
   * Certificate-type variant: the fields and SDK level are set before init2, so a callback raised
   * while native init runs already finds its listener and protector. It returns the native init
   * result.
   */
  boolean init(int[] supported, ActionResolver actionResolver, ReaderExceptionListener rel, SocketProtector sp) {
    readerExceptionListener = rel;
    vpnServiceFacade = sp;
    // Passes Build.VERSION.SDK_INT so the native layer gets the running Android API level.
    setSdk(Build.VERSION.SDK_INT);
    return init2(supported, actionResolver);
  }

  /**
   * Tunnel variant: takes the descriptors packets are read from and written to (the same TUN
   * descriptor for the ONP tunnel) instead of certificate types; same ordering rule as the other
   * init. The MTU is read separately (getMTU).
   */
  boolean init(int inFd, int outFd, ActionResolver ar, ReaderExceptionListener rel, SocketProtector sp, boolean safeDnsOnly, boolean isFilterMode) {
    readerExceptionListener = rel;
    vpnServiceFacade = sp;
    setSdk(Build.VERSION.SDK_INT);
    return init(inFd, outFd, ar, safeDnsOnly, isFilterMode);
  }

  public native boolean isConnected();

  public static native void clearDnsServers();

  public static native void setDnsServers(String[] servers);

  public static native void setDataPath(String path, int maxLogMessageSize, boolean enableFilter);

  public static native void setTelemetryProperties(String customerID, String deviceId,
                                                   String appVersion, int maxLogMessageSize, String vpnType);

  public static native void setDNSServers(String[] servers, boolean isRawPacket);

  public static native void setDownloadPages(AssetManager assetManager, String imgTypes,
                                             String logoPath, String locale, String certResource);

  public static native String getDefaultCN();

  public static native String getPrivateKey();

  public static native String getRootCA(String locale);

  public static native String resetRootCA(String locale);

  public static native void setBlockPages(AssetManager assetManager, String imgTypes,
                                          String logoPath, String certResource);

  public static native void setTrustedCAs(AssetManager assetManager, String pem, String crt,
                                          boolean loadSystemStore, String[] pass);

  public static native boolean setLocalizations(String localization);

  public static native boolean setBlockPagesBase64(String blockPageBase64, String left, String top, String right,
                                                   String domain, String blockPageString, String bottom);

  public static native void cleanCertificatesCache();

  public static native void setClientCertificatesArray(String[] credentialEntries, String imgTypes);

  public static native int isCaptivePortal();

  public static native void setPackages(int[] ids, String[] packageNames);

  public static native void setPackagesShas(String[] packageNames, String[] shas);

  public static native void setSSLInspectionApplications(int[] inspectionApps);

  public static native void setGWAddresses(String[] gateways);

  private native void setSdk(int sdkVersion);

  public static native boolean isIPv6Available(long networkID);

  public static native boolean isIPv4Available(long networkID);

  public static native void setSafeDns(boolean isOn);

  public static native void setHasPrivateDns(boolean PrivateDns);

  public native boolean setSafeDnsPolicy(String customerId, String policyId, String categories, String locale, int format);

  /**
   * ConnectivityReceiver passes -1 here unless Utils.isMultiCellularActive is true; in that case
   * it passes the active network's id, or 0 after a connection loss.
   */
  public static native void setNetwork(long networkId);

  public native void connected();

  public native void connectionLost();

  public static native void setCountryInfo(String clcCountry, String ipCountry, String mccCountry);

  public static native void setIPVersionsSupported(boolean isIPv4Supported, boolean isIPv6Supported, String primaryDNS);

  public static native void setUrlrTypeScan(String[] thpnv1);

  public static native void setCustomerID(String customerID);

  public static native boolean haveValidSafeDNSPolicy();

  public static native boolean getSafeDnsStatus();

  public static native boolean syncDomainRules(String rules, boolean replace);

  public static native void setSSLWhitelist(AssetManager assetManager,String sslWlType, String sslBackoffTypeS, String sslWhitelistPin);

  public static native void setFakeDNSMap(String[] addresses, String[] domain, boolean isUDP);

  public native void setStuckDetectionParams(int retriesLimit, int minSuccess, int period, boolean isStandardLogger);

  public native void setAllowedTtl(int allowedTtl);

  public static native void enableSSLInspection(boolean inspectionEnabled);

  public static native void setOurPackageInfo(int ourPackageNameHash, String ourPackageVersionName, String fakePoolSubnetV6);

  public static native int getProxyPort();

  public static native String getNAT64(String[] lengths);

  public static native int getFakePoolPrefixLen();

  public static native String getFakePoolSubnetV4();

  public static native String getFakePoolSubnetV6();

  public static native int getMTU();

  public native boolean release();

  public native boolean stop();


  /******************************************************************************************
   *
   * callback functions called from native
   *
   *******************************************************************************************/
  private void onReaderException(int ex, String exceptionInfo) {
    // Native code finds these callbacks by name and signature, so renaming them or changing their
    // parameters breaks the calls even though no Java code calls them.
    if (readerExceptionListener != null) {
      readerExceptionListener.onReaderException(ex, exceptionInfo);
    } else {
      UrlReputationSdk.LogE("Responder", "readerExceptionListener == null");
    }
  }

  private void onSafeDnsFailure() {
    Intent intent = new Intent(ContextHolder.getSafeDnsFailureAction());
    // The reason extra is always SERVER_FAIL as a string, whatever the native side saw.
    intent.putExtra("com.velrino.vpnsdk.dns.EXTRA_REASON", IUrlReputationSdkEvents.SafeDnsFailure.SERVER_FAIL.toString());
    ContextHolder.sendBroadcastToApp(intent);
  }

  private boolean callProtect(final int socket) {
    // The protector's boolean answer goes straight back to the native caller.
    return vpnServiceFacade.protect(socket);
  }

}
