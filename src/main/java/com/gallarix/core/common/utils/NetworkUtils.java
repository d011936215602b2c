/*
 * Inspects the device's current network and reports on it: it classifies the active transport,
 * reads Wi-Fi identity details, and decides whether a probe URL reaches the expected page, a
 * captive portal, or a page that was altered. Captive checks follow redirects through the insecure
 * client and classify the final body by its SHA-256 hash and three marker strings, storing the
 * outcome in a CaptiveResult. addConnectionData then merges that result with gateway and VPN
 * readings into a ConnectionData JSON object. Persisted state (last gateway, known Wi-Fi networks,
 * MITM settings) is read and written through PersistenceManager. Subclasses supply the geolocation
 * data.
 */
package com.gallarix.core.common.utils;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gallarix.core.common.http.IHttpResponse;
import com.gallarix.core.model.ExternalMitmSite;
import com.gallarix.core.model.IExternalMitmSite;

import ff.ArpUtils;
import ff.ResponseBodyReader;

import javax.inject.Provider;

import id.DefaultMtpHttpClient;
import id.HttpResponseAdapter;
import id.InsecureMtpHttpClient;
import id.MtpHttpClient;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mf.Closer;

import app.log.Logger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import je.WifiNetworkRecord;

import jf.ListUtils;

import se.BasicThreatDao;

import sf.StringUtils;

import xd.PersistenceManager;

/**
 * Abstract only because addGeoLocationData is left to subclasses; every other method here is
 * implemented in place.
 */
public abstract class NetworkUtils implements INetworkUtils {

    /**
     * Caps the number of requests in one isCaptiveNetwork run, counting the probe URL itself, so a
     * Location chain that loops cannot run forever. With 21, the probe plus up to 20 redirects are
     * fetched.
     */
    private static final int MAX_REDIRECTS_COUNT = 21;
    /**
     * Property names written into the ConnectionData object built by addConnectionData and
     * addBasicConnectionData.
     */
    private static final String IS_VPN = "isVPN";
    private static final String IS_ARP_POISONING = "isArpPoisoning";
    private static final String WIFI_DEFAULT_GATEWAY_IP = "wifiDefaultGatewayIP";
    private static final String MITM_DEFAULT_GATEWAY_IP = "mitmDefaultGatewayIP";
    private static final String REDIRECT_URLS = "redirectURLs";
    private static final String PAGE_CONTENT = "pageContent";
    private static final String TAMPERED = "tampered";
    private static final String CONNECTION_DATA = "ConnectionData";
    /**
     * Fallback returned by getConnectedWifiBssid when no BSSID can be read, and by getMacAddress
     * when the interface lookup throws.
     */
    public static final String BAD_BSSID = "02:00:00:00:00:00";

    /**
     * Protected so subclasses can read settings. Here it supplies the last gateway IP, the Wi-Fi
     * history, the external MITM sites and the MITM check flags.
     */
    protected final PersistenceManager persistenceManager;
    /**
     * Secured client returned by getMtpHttpClient and used by httpGet.
     */
    private final Provider<MtpHttpClient> securedHttpClientProvider;
    /**
     * Fresh builder taken per call in getMtpHttpClientNoPublicKey to construct a new client.
     */
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<DefaultMtpHttpClient> defaultMtpHttpClientProvider;
    private final WifiManager wifiManager;
    private final CommonUtils commonUtils;
    private final ArpUtils arpUtils;
    private final BasicThreatDao basicThreatDao;
    private final ConnectivityManager connectivityManager;
    /**
     * Client used for every hop of the redirect-following loop in isCaptiveNetwork.
     */
    private final Provider<InsecureMtpHttpClient> insecureMtpHttpClientProvider;
    private final Interceptor interceptor;
    private final Object sync = new Object();

    /**
     * CAPTIVE_COMMENT, CAPTIVE_DIV and CAPTIVE_SCRIPT are marker strings searched for in probe
     * bodies. If any appears in a body whose hash does not match, the result is marked tampered
     * rather than captive.
     */
    private static final String CAPTIVE_COMMENT =
            "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu " +
                    "fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, " +
                    "sunt in culpa qui officia deserunt mollit anim id est laborum.";

    private static final String CAPTIVE_DIV =
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                    "incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis " +
                    "nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.";

    private static final String CAPTIVE_SCRIPT =
            "ZnVuY3Rpb24gYSgpe2FsZXJ0KCdMb3JlbSBpcHN1bSBkb2xvciBzaXQgYW1ldCwgY29uc2VjdGV0d" +
                    "XIgYWRpcGlzY2luZyBlbGl0LCBzZWQgZG8gZWl1c21vZCB0ZW1wb3IgaW5jaWRpZHVudCB1dCB" +
                    "sYWJvcmUgZXQgZG9sb3JlIG1hZ25hIGFsaXF1YS4gVXQgZW5pbSBhZCBtaW5pbSB2ZW5pYW0sI" +
                    "HF1aXMgbm9zdHJ1ZCBleGVyY2l0YXRpb24gdWxsYW1jbyBsYWJvcmlzIG5pc2kgdXQgYWxpcXV" +
                    "pcCBleCBlYSBjb21tb2RvIGNvbnNlcXVhdC4gRHVpcyBhdXRlIGlydXJlIGRvbG9yIGluIHJlc" +
                    "HJlaGVuZGVyaXQgaW4gdm9sdXB0YXRlIHZlbGl0IGVzc2UgY2lsbHVtIGRvbG9yZSBldSBmdWd" +
                    "pYXQgbnVsbGEgcGFyaWF0dXIuIEV4Y2VwdGV1ciBzaW50IG9jY2FlY2F0IGN1cGlkYXRhdCBub" +
                    "24gcHJvaWRlbnQsIHN1bnQgaW4gY3VscGEgcXVpIG9mZmljaWEgZGVzZXJ1bnQgbW9sbGl0IGF" +
                    "uaW0gaWQgZXN0IGxhYm9ydW0uJyl9Ow==";

    /**
     * SHA-256 of the expected probe response; a matching body means the network is not captive.
     */
    private static final String CAPTIVE_TEST_RESPONSE_HASH =
            "d0a27314564b4e9ac19f7ca4531813e2906c836aad66455b3a7afff8fc84ed61";

    /**
     * Stores collaborators only; no network or persistence access happens until a method is
     * called.
     */
    public NetworkUtils(Provider<MtpHttpClient> httpClientProvider,
                        Provider<InsecureMtpHttpClient> insecureMtpHttpClientProvider,
                        Provider<DefaultMtpHttpClient> defaultMtpHttpClientProvider,
                        WifiManager wifiManager,
                        CommonUtils commonUtils, ArpUtils arpUtils,
                        ConnectivityManager connectivityManager, BasicThreatDao basicThreatDao,
                        PersistenceManager persistenceManager,
                        Provider<OkHttpClient.Builder> builderProvider,
                        Interceptor interceptor) {
        this.builderProvider = builderProvider;
        this.securedHttpClientProvider = httpClientProvider;
        this.insecureMtpHttpClientProvider = insecureMtpHttpClientProvider;
        this.defaultMtpHttpClientProvider = defaultMtpHttpClientProvider;
        this.wifiManager = wifiManager;
        this.commonUtils = commonUtils;
        this.arpUtils = arpUtils;
        this.connectivityManager = connectivityManager;
        this.basicThreatDao = basicThreatDao;
        this.persistenceManager = persistenceManager;
        this.interceptor = interceptor;
    }

    /**
     * Mutable outcome of one captive check. All flags start false and all references null, so a
     * run that sets nothing reads as not captive, not tampered and without error. redirectUrls
     * keeps the very list passed in, so URLs appended after setRedirectUrls still appear.
     */
    public static class CaptiveResult implements ICaptiveResult {

        private boolean mCaptive;
        private String mErrorMessage;
        private boolean mNetworkError;
        private ArrayList<String> mRedirectUrls;
        private String mPageContent;
        private boolean mTampered;

        public String getErrorMessage() {
            return mErrorMessage;
        }

        @Override
        public String getPageContent() {
            return mPageContent;
        }

        @Override
        public ArrayList<String> getRedirectUrls() {
            return mRedirectUrls;
        }

        @Override
        public boolean isCaptive() {
            return mCaptive;
        }

        @Override
        public boolean isNetworkError() {
            return mNetworkError;
        }

        @Override
        public boolean isTampered() {
            return mTampered;
        }

        public void setCaptive(boolean captive) {
            mCaptive = captive;
        }

        public void setErrorMessage(String errorMessage) {
            mErrorMessage = errorMessage;
        }

        public void setNetworkError(boolean networkError) {
            mNetworkError = networkError;
        }

        @Override
        public void setPageContent(String htmlContent) {
            mPageContent = htmlContent;
        }

        @Override
        public void setRedirectUrls(ArrayList<String> redirectUrls) {
            mRedirectUrls = redirectUrls;
        }

        public void setTampered(boolean tampered) {
            mTampered = tampered;
        }

        @Override
        public String toString() {
            return "Captive: " + mCaptive + ", networkError: " + mNetworkError +
                    ", errorMessage: " + mErrorMessage + " redirectUrls: " +
                    mRedirectUrls + " , content: " + mPageContent;
        }
    }

    /**
     * isArpPoisoning is true when the stored Wi-Fi gateway differs from the gateway resolved now.
     * When no stored value is present, isArpPoisoning is false.
     */
    private void addBasicConnectionData(JsonObject data) {
        String lastWifiDefaultGatewayIP =
                persistenceManager.getString(
                        PersistenceManager.PersistenceKey.LAST_WIFI_DEFAULT_GATEWAY_IP);

        data.addProperty(WIFI_DEFAULT_GATEWAY_IP, lastWifiDefaultGatewayIP);

        // The current gateway is resolved fresh on each call and compared with whatever was
        // persisted last. For example, stored gateway A and current gateway B give isArpPoisoning
        // true, while A and A give false.
        String mitmDefaultGatewayIP = getDefaultGatewayIP();
        data.addProperty(MITM_DEFAULT_GATEWAY_IP, mitmDefaultGatewayIP);
        data.addProperty(IS_ARP_POISONING, lastWifiDefaultGatewayIP != null &&
                !lastWifiDefaultGatewayIP.equals(mitmDefaultGatewayIP));
        // isVpnConnected returns text, so this property is stored as the string "true" or "false"
        // rather than a JSON boolean.
        data.addProperty(IS_VPN, isVpnConnected());
    }

    /**
     * Returns a result only for a 3xx response with a non-empty Location header. It returns null
     * otherwise, or if reading the headers throws, and isCaptive takes null as the cue to inspect
     * the body instead.
     */
    private CaptiveResult checkCaptiveRedirect(IHttpResponse response, String redirectURL) {
        CaptiveResult result = null;
        try {
            int responseCode = response.code();
            if ((300 <= responseCode) && (responseCode < 400)) {

                // The header is looked up under two spellings, and only the first value is
                // followed.
                List<String> values = response.headers().values("Location");
                if (ListUtils.isEmpty(values)) {
                    values = response.headers().values("location");
                }

                if (ListUtils.notEmpty(values)) {
                    String url = values.get(0);
                    if (StringUtils.isNotEmpty(url)) {
                        // The list starts with the URL that produced the redirect, and
                        // isCaptiveNetwork appends each hop. A redirect from P to L therefore
                        // yields [P, L, ...].
                        ArrayList<String> redirects = new ArrayList<>();
                        redirects.add(redirectURL);
                        result = isCaptiveNetwork(url, redirects);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.w("failed to get location from header", ex);
        }

        return result;
    }

    /**
     * The literal "<unknown ssid>" is what Android reports when the SSID is unavailable; it is
     * matched case-insensitively and replaced with a generic label. Any other value, including
     * null, passes through unchanged.
     */
    public static String formatSsidName(String ssid) {
        String formattedSsid = ssid;
        if ("<unknown ssid>".equalsIgnoreCase(ssid)) {
            formattedSsid = "WiFi";
        }
        return formattedSsid;
    }

    // 0 = off, 1 = wifi, 2 = cellular, 3 = bluetooth, 4 = ethernet
    private int getConnectivityTypeLegacy(NetworkInfo networkInfo) {
        int connectivityType = 0;
        if (networkInfo != null && networkInfo.isConnected()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    connectivityType = 2;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    connectivityType = 1;
                    break;
                case ConnectivityManager.TYPE_BLUETOOTH:
                    connectivityType = 3;
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    connectivityType = 4;
                    break;

            }
        }
        return connectivityType;
    }

    /**
     * Uses the same two-spelling lookup as checkCaptiveRedirect. A null result, when neither
     * header is present, ends the redirect loop in isCaptiveNetwork.
     */
    private String getLocationURLFromHeader(Response response) {
        String locationURL = response.header("Location");
        if (StringUtils.isEmpty(locationURL)) {
            locationURL = response.header("location");
        }
        return locationURL;
    }

    /**
     * Falls back to toString when the message is null or empty, so the stored error still names
     * the exception class. A null exception gives null.
     */
    private String getMessage(Exception ex) {
        String msg = null;
        if (ex != null) {
            msg = ex.getMessage();
            if (!StringUtils.isNotEmpty(msg)) {
                msg = ex.toString();
            }
        }
        return msg;
    }

    private void isCaptiveContent(CaptiveResult result, String respBody)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The body is stored even when empty. An empty body sets networkError and clears captive.
        // A body whose SHA-256 equals CAPTIVE_TEST_RESPONSE_HASH leaves the flags unchanged. A
        // differing body with none of the three markers sets captive, and one containing any
        // marker sets tampered instead. Flags set on an earlier hop are never cleared.
        result.setPageContent(respBody);
        if (StringUtils.isEmpty(respBody)) {
            Logger.d("The content is empty");
            result.setErrorMessage("The content is empty");
            result.setCaptive(false);
            result.setNetworkError(true);

        } else if (!CAPTIVE_TEST_RESPONSE_HASH.equals(commonUtils.sha256(respBody))) {

            // check that at least one of the tokens appear in the response body.
            if (!(respBody.contains(CAPTIVE_SCRIPT) || respBody.contains(CAPTIVE_DIV) ||
                    respBody.contains(CAPTIVE_COMMENT))) {
                Logger.d("The content is completely different, this is a captive site");
                result.setCaptive(true);
            } else {
                Logger.d("Captive check tampered. At least one of the tokens exists - this is not a captive site");
                result.setTampered(true);
            }
        }
    }

    /**
     * Fetches probeUrl and follows Location headers hop by hop, recording each URL and classifying
     * every 2xx body with isCaptiveContent. The outcome accumulates in one CaptiveResult whose
     * redirect list is the caller's list.
     */
    private CaptiveResult isCaptiveNetwork(final String probeUrl,
                                           final ArrayList<String> redirectURLs) {

        Response response = null;
        CaptiveResult result = new CaptiveResult();
        result.setRedirectUrls(redirectURLs);
        try {

            String redirectURL = probeUrl;
            int redirectsCount = 0;

            // The loop stops when a hop carries no Location header or after MAX_REDIRECTS_COUNT
            // requests. Hitting the cap leaves the flags as they stood after the last hop.
            while (!StringUtils.isEmpty(redirectURL) &&
                    redirectsCount < MAX_REDIRECTS_COUNT) {
                redirectsCount++;
                // Each URL is recorded before its request, so a URL whose request throws still
                // appears in the list.
                redirectURLs.add(redirectURL);

                response = insecureMtpHttpClientProvider.get().get(redirectURL, null);
                // Location is read before the status check, so a 2xx response that still carries
                // Location keeps the loop going.
                redirectURL = getLocationURLFromHeader(response);

                int responseCode = response.code();
                Logger.d("Response code: " + responseCode);

                // Both 2xx and 3xx continue the loop. isSuccessful is true only for 2xx, so 3xx
                // hops skip the body check and just follow Location. Example: a 302 to L, then a
                // 200 at L records both URLs and classifies the body of L.
                if ((200 <= responseCode) && (responseCode < 400)) {

                    if (response.isSuccessful()) {
                        try {
                            isCaptiveContent(result, response.body().string());

                        } catch (Exception ex) {
                            // An unreadable 2xx body is treated as captive and ends the loop.
                            result.setCaptive(true);
                            String msg = "Could not read response content. " +
                                    "Response code: " + responseCode;
                            Logger.i(msg);
                            result.setErrorMessage(msg);
                            break;
                        }
                    }
                    // Closing here releases each intermediate hop. The finally block only reaches
                    // the last response held.
                    response.close();

                } else {
                    // Any status outside 200–399, such as 404 or 500, is recorded as a network
                    // error and stops following.
                    String msg = "Failed to check captive, got error response code: " +
                            responseCode;
                    Logger.i(msg);
                    result.setErrorMessage(msg);
                    result.setNetworkError(true);
                    break;
                }
            }

        } catch (Exception ex) {
            // Any request failure, such as a timeout, clears captive and sets networkError, with
            // the exception text as the message.
            Logger.w("Failed to check captive. ", ex);
            result.setErrorMessage(getMessage(ex));
            result.setCaptive(false);
            result.setNetworkError(true);
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return result;
    }

    @Override
    public void addConnectionData(JsonObject data, ICaptiveResult captiveResult) {
        // A new ConnectionData object is built on every call, and JsonObject.add replaces any
        // existing one under that key in data.
        JsonObject connectionData = new JsonObject();

        addBasicConnectionData(connectionData);

        connectionData.addProperty(PAGE_CONTENT, captiveResult.getPageContent());
        connectionData.addProperty(TAMPERED, captiveResult.isTampered());

        ArrayList<String> redirectURLs = captiveResult.getRedirectUrls();
        if (redirectURLs != null) {
            // The list is stored as a JSON string rather than a nested array: [A, B] becomes the
            // text ["A","B"]. The property is omitted when the result has no list.
            String urls = new Gson().toJson(redirectURLs);
            connectionData.addProperty(REDIRECT_URLS, urls);
        }

        data.add(CONNECTION_DATA, connectionData);
    }

    /**
     * add basic connection data - without captive or MITM scanning.
     *
     * @param data - data to add the connection data to.
     * @return the given data, or a new object if data was null
     */
    @Override
    public JsonObject addDefaultConnectionData(JsonObject data) {
        return addDefaultConnectionData(data, null);
    }

    @Override
    public JsonObject addDefaultConnectionData(JsonObject data, ICaptiveResult captiveResult) {
        // Keeps any existing ConnectionData object and only sets the tampered flag in it. No
        // gateway, VPN or page data is collected on this path.
        if (data == null) {
            data = new JsonObject();
        }
        if (!data.has(CONNECTION_DATA)) {
            data.add(CONNECTION_DATA, new JsonObject());
        }
        if (captiveResult != null) {
            data.getAsJsonObject(CONNECTION_DATA).addProperty(TAMPERED, captiveResult.isTampered());
        }
        return data;
    }

    /**
     * Called by getWifiDetails after the Wi-Fi fields; anything it throws is caught and logged
     * there.
     */
    protected abstract void addGeoLocationData(JsonObject connectionData);

    @Override
    public boolean canCheckMitm() {
        // Ethernet (4) and no network (0) always give false.
        int connectivityType = getConnectivityType();
        // cellular only when enabled in persistence; wifi and bluetooth always
        return ((2 == connectivityType &&
                persistenceManager.isMitmCheckEnabled()) ||
                1 == connectivityType ||
                3 == connectivityType);
    }

    /**
     * Codes match those produced by getNetworkType. Any unknown value maps to NETWORK_OFF, the
     * same as 0.
     */
    public String connectivityTypeAsString(int connectivityType) {
        switch (connectivityType) {
            case 2:
                return "CELLULAR";
            case 1:
                return "WIFI";
            case 3:
                return "BLUETOOTH";
            case 4:
                return "ETHERNET";
            case 0:
            default:
                return "NETWORK_OFF";
        }
    }

    /**
     * Each byte becomes two uppercase hex digits and a space, and the final space is trimmed.
     * Bytes 0x0A and 0xFF give "0A FF", since Formatter prints negative bytes as unsigned. An
     * empty array gives "".
     */
    public String encodeHex(byte[] digest) {
        StringBuilder hexToken = new StringBuilder();
        for (byte hashByte : digest) {
            hexToken.append(String.format("%02X ", hashByte));
        }
        return hexToken.toString().trim();
    }

    @Override
    public boolean getBooleanKey(String key) {
        // Only the self-redirect key maps to a stored flag; any other key returns false. key must
        // not be null.
        if (key.equals("should_check_self_redirect"))
            return persistenceManager.getBoolean(PersistenceManager.BooleanKey.MITM_CHECK_SELF_REDIRECT);
        return false;
    }

    /**
     * Never returns null or empty. A missing WifiInfo, a null or empty BSSID, and a thrown
     * exception all yield BAD_BSSID.
     */
    public String getConnectedWifiBssid() {
        String bssid = null;

        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                bssid = wifiInfo.getBSSID();
            }

        } catch (Exception e) {
            Logger.w("getConnectedWifiBssid: got ex on get bssid", e);
        }

        if (StringUtils.isEmpty(bssid)) {
            Logger.i("getConnectedWifiBssid: got empty bssid");
            bssid = BAD_BSSID;
        }

        return bssid;
    }

    public String getConnectedWifiSsid() {
        return getConnectedWifiSsid(wifiManager.getConnectionInfo());
    }

    /**
     * Removes every double quote, not only the surrounding pair, so "\"Home\"" becomes Home. A
     * null WifiInfo gives null, and an empty SSID is returned as is.
     */
    public String getConnectedWifiSsid(WifiInfo wifiInfo) {
        String ssid = null;
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
            if (StringUtils.isNotEmpty(ssid)) {
                ssid = ssid.replaceAll("\"", "");
            }
        }
        return ssid;
    }

    @Override
    public int getConnectivityType() {
        // Based on the system default network, so the result is 0 when no network is active.
        Network defaultNetwork = connectivityManager.getActiveNetwork();
        return getNetworkType(defaultNetwork);
    }

    public String getDefaultGatewayIP() {
        // Reads the gateway from the current DHCP info and lets arpUtils resolve it.
        // addBasicConnectionData compares this value against the persisted gateway.
        return arpUtils.resolveGateway(wifiManager.getDhcpInfo().gateway);
    }

    public String getExternalIp() {
        String externalIp = null;
        Response response = null;

        try {
            // Returns the raw body text of a 2xx response; a non-2xx status or any exception
            // leaves the result null. The finally block releases the response on every path.
            response = defaultMtpHttpClientProvider.get().get("https://whatismyip.example", null);
            if (response.isSuccessful()) {
                externalIp = ResponseBodyReader.requireBody(response.body(), "response.body()").string();
                Logger.d("Got external ip: " + externalIp);
            } else {
                Logger.i("whatismyip bad response: " + response.code());
            }
        } catch (Exception ex) {
            Logger.i("unable to get external ip. Exception: " + ex.getMessage());
        } finally {
            Closer.closeQuietly(response);
        }

        return externalIp;
    }

    @Override
    public List<IExternalMitmSite> getExternalMitmSites() {
        // Returns null, not an empty list, both when nothing is stored and when parsing fails.
        List<IExternalMitmSite> result = null;
        try {
            String jsonStr = persistenceManager.getString(
                    PersistenceManager.PersistenceKey.EXTERNAL_MITM_SITES);

            if (jsonStr != null) {
                Type type = new TypeToken<List<ExternalMitmSite>>() {
                }.getType();
                result = new Gson().fromJson(jsonStr, type);
            }
        } catch (Exception e) {
            Logger.w("error parsing external sites", e);
        }
        return result;
    }

    public Set<WifiNetworkRecord> getLastConnectedWifiNetworks() {
        String lastConnectedWifiNetworks = persistenceManager.getString(
                PersistenceManager.PersistenceKey.LAST_CONNECTED_WIFI_NETWORKS);

        Set<WifiNetworkRecord> result;
        // An empty stored string gives a new empty LinkedHashSet; otherwise Gson rebuilds the set
        // from the stored JSON.
        if (StringUtils.isEmpty(lastConnectedWifiNetworks)) {
            result = new LinkedHashSet<>();
        } else {
            Type type = new TypeToken<Set<WifiNetworkRecord>>() {
            }.getType();
            result = new Gson().fromJson(lastConnectedWifiNetworks, type);
        }
        return result;
    }

    public String getMacAddress() {
        try {
            // Interfaces are scanned in enumeration order, and only the first whose lower-cased
            // name starts with wlan or eth is used.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                String name = nif.getName().toLowerCase();
                if (!(name.startsWith("wlan") || name.startsWith("eth"))) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                // If that first matching interface has no hardware address, the method returns an
                // empty string without checking the remaining interfaces.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, then the last colon
                    // is dropped. Bytes 0x0A and 0xFF give 0A:FF.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

            return "";

        } catch (Exception ex) {
            Logger.i("Failed to get device mac address");
            // A failure during interface lookup returns BAD_BSSID, unlike the empty string
            // returned when nothing matches.
            return BAD_BSSID;
        }
    }

    @Override
    public String getMitmSiteDomain() {
        // Fixed value, independent of any stored setting.
        return "bosko";
    }

    @Override
    public MtpHttpClient getMtpHttpClient() {
        // Provider.get runs on each call, so whether the same instance comes back depends on how
        // the provider is bound.
        return securedHttpClientProvider.get();
    }

    @Override
    public MtpHttpClient getMtpHttpClientNoPublicKey() {
        try {
            // A new client is built on every call from a fresh builder, passing this instance and
            // the shared interceptor. If construction throws, the error is logged and null is
            // returned.
            return new MtpHttpClient(builderProvider.get(), "GallaRixMobileSDK", null, this, interceptor);
        } catch (Exception e) {
            Logger.e("Error occurred while creating wookie client", e);
        }
        return null;
    }

    // 0 = off, 1 = wifi, 2 = cellular, 3 = bluetooth, 4 = ethernet
    public int getNetworkType(Network network) {
        int connectivityType = 0;

        if (network != null) {
            NetworkCapabilities nwCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (nwCapabilities != null) {
                // Transports are tested in a fixed order, so a network reporting both Wi-Fi and
                // cellular counts as 1. A network with none of the four, such as VPN only, stays
                // 0.
                if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    connectivityType = 1;
                } else if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    connectivityType = 2;
                } else if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    connectivityType = 3;
                } else if (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    connectivityType = 4;
                }
            }
        }
        return connectivityType;
    }

    @Override
    public JsonObject getWifiDetails() {
        // Holds the same Wi-Fi fields as wifiInfoToJson plus subclass geolocation data, which is
        // added even when WifiInfo is null. If something throws partway, the fields added before
        // the failure are still returned.
        JsonObject jsonObject = new JsonObject();
        try {

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                jsonObject.addProperty("BSSID", wifiInfo.getBSSID());
                jsonObject.addProperty("MacAddress", getMacAddress());
                jsonObject.addProperty("SSID", getConnectedWifiSsid(wifiInfo));
                jsonObject.addProperty("HiddenSSID", wifiInfo.getHiddenSSID());
                jsonObject.addProperty("IpAddress", wifiInfo.getIpAddress());
                jsonObject.addProperty("LinkSpeed", wifiInfo.getLinkSpeed());
                jsonObject.addProperty("NetworkId", wifiInfo.getNetworkId());
                jsonObject.addProperty("Rssi", wifiInfo.getRssi());
                jsonObject.addProperty("SupplicantState", (wifiInfo.getSupplicantState() != null) ? wifiInfo.getSupplicantState().toString() : null);
            }

            addGeoLocationData(jsonObject);
        } catch (Exception e) {
            Logger.w("Could not collect wifi network data.", e);
        }

        return jsonObject;
    }

    @Override
    public String headersListToString(List<String> headers) {
        StringBuilder builder = new StringBuilder();
        // Joins entries with semicolons, then trims the trailing one, so [a, b] gives a;b. Null or
        // empty lists give an empty string.
        if (headers != null && headers.size() > 0) {
            for (String str : headers) {
                builder.append(str).append(";");
            }
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public IHttpResponse httpGet(String probeUrl, String[] probePublicKeyHashes) {
        // Wraps the secured client's response so callers see it through IHttpResponse.
        Response response = getMtpHttpClient().get(probeUrl, null);
        return new HttpResponseAdapter(response);
    }

    @Override
    public IHttpResponse httpGetNoPublicKey(String probeUrl, String[] probePublicKeyHashes) {
        // Uses a newly built client and forwards probePublicKeyHashes to its get call.
        Response response = getMtpHttpClientNoPublicKey().get(probeUrl, probePublicKeyHashes);
        return new HttpResponseAdapter(response);
    }

    @Override
    public CaptiveResult isCaptive(IHttpResponse response, String redirectUrl) {

        // A 3xx response with Location is followed through isCaptiveNetwork. Anything else is
        // classified directly from response.body(), without checking its status code.
        CaptiveResult result = checkCaptiveRedirect(response, redirectUrl);

        if (result == null) {
            ArrayList<String> redirects = new ArrayList<>();
            redirects.add(redirectUrl);
            result = new CaptiveResult();
            result.setRedirectUrls(redirects);

            try {
                isCaptiveContent(result, response.body());
            } catch (Exception ex) {
                Logger.w("failed to get content from http response", ex);
                // A body that cannot be read counts as captive, matching the handling in
                // isCaptiveNetwork.
                result.setCaptive(true);
                result.setErrorMessage("Could not read response content. " + getMessage(ex));
            }
        }

        return result;
    }

    @Override
    public CaptiveResult isCaptive(String redirectUrl) {

        // Starts from an empty list, so the returned list holds every URL fetched, beginning with
        // redirectUrl.
        ArrayList<String> redirects = new ArrayList<>();
        CaptiveResult result = isCaptiveNetwork(redirectUrl, redirects);

        if (result.getErrorMessage() != null) {
            Logger.d("Could not decide if user is using walled garden connection");
        }

        return result;
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isConnectedAndNotCaptive() {
        // True only when the active network is connected and the system does not flag it as a
        // captive portal.
        NetworkInfo wifiInfo = connectivityManager.getActiveNetworkInfo();
        boolean networkCaptivePortal = isNetworkCaptivePortal();
        boolean connected = wifiInfo != null && wifiInfo.isConnected();
        return !networkCaptivePortal && connected;
    }

    public boolean isNetworkCaptivePortal() {
        try {
            // Relies on the platform's own captive-portal detection. It returns false when there
            // is no active network, no capabilities, or an exception.
            Network activeNetwork = connectivityManager.getActiveNetwork();

            if (activeNetwork != null) {
                NetworkCapabilities nwCapabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork);

                if (nwCapabilities != null) {
                    return nwCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
                }
            }
        } catch (Exception ex) {
            Logger.e("Error checking captive", ex);
        }

        return false;
    }

    public String isVpnConnected() {
        // Any network with the VPN transport makes the result "true". The NOT_VPN capability is
        // only logged and does not affect the return value.
        boolean vpnConnected = false;

        Network[] allNetworks = connectivityManager.getAllNetworks();

        Logger.d(String.format("Network count: %s", allNetworks.length));

        for (Network network : allNetworks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            boolean usesVpn = networkCapabilities != null &&
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);

            vpnConnected = vpnConnected || usesVpn;

            boolean isNotVpn = networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);

            Logger.d(String.format("[ %s ]: uses vpn: %s;  not vpn: %s", network.toString(), usesVpn, isNotVpn));
        }

        return vpnConnected ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
    }

    @Override
    public boolean isWifiConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Uses the legacy NetworkInfo type, unlike getConnectivityType, which reads transports
        // from NetworkCapabilities.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isWifiWhiteListPublicKey(final String certificatePublicKey) {
        try {
            // The key text is hashed and the hash is looked up in basicThreatDao. Any failure in
            // hashing or lookup returns false.
            String publicKeySha256 = commonUtils.sha256(certificatePublicKey);
            return basicThreatDao.contains(publicKeySha256);
        } catch (Exception ex) {
            Logger.e(String.format("Error parsing public key: %s", certificatePublicKey), ex);
        }
        return false;
    }

    @Override
    public JsonArray printCert(X509Certificate[] certificates) {
        // Each certificate is logged and summarized as one JSON object, in input order, and an
        // empty array yields an empty JsonArray. The SHA-256 thumbprint over the DER encoding goes
        // only to the log, not to the JSON.
        JsonArray array = new JsonArray();
        for (X509Certificate cert : certificates) {
            Logger.d("");
            Logger.d("\tCertificate for: " + cert.getSubjectDN());
            Logger.d("\tCertificate issued by: " + cert.getIssuerDN());
            Logger.d("\tThe certificate is valid from " + cert.getNotBefore() + " to " + cert.getNotAfter());
            Logger.d("\tCertificate SN# " + cert.getSerialNumber());
            Logger.d("\tGenerated with " + cert.getSigAlgName());
            try {
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                byte[] der = cert.getEncoded();
                sha256.update(der);
                byte[] digest = sha256.digest();
                Logger.d("\tSHA256 Thumbprint " + encodeHex(digest));
            } catch (Exception ex) {
                Logger.i("Could not calculate SHA-256 thumbprint of certificate. " + ex.getMessage());
            }

            JsonObject o = new JsonObject();
            o.addProperty("SigAlgName", cert.getSigAlgName());
            o.addProperty("SigAlgOID", cert.getSigAlgOID());
            o.addProperty("Type", cert.getType());
            o.addProperty("SerialNumber", cert.getSerialNumber());
            o.addProperty("Version", cert.getVersion());
            o.addProperty("IssuerDN", cert.getIssuerDN().toString());
            o.addProperty("NotAfter", cert.getNotAfter().toString());
            o.addProperty("NotBefore", cert.getNotBefore().toString());
            o.addProperty("SubjectDN", cert.getSubjectDN().toString());
            array.add(o);
        }
        return array;
    }

    public void setLastConnectedWifiNetworks(Set<WifiNetworkRecord> networkWrappers) {
        // Overwrites the whole stored history with the given set as JSON, which
        // getLastConnectedWifiNetworks reads back.
        persistenceManager.putString(
                PersistenceManager.PersistenceKey.LAST_CONNECTED_WIFI_NETWORKS,
                new Gson().toJson(networkWrappers));
    }

    @Override
    public boolean shouldCheckExternalSites() {
        return persistenceManager.getBoolean(PersistenceManager.BooleanKey.MITM_CHECK_EXTERNAL_SITES);
    }

    /**
     * Updates local wifi networks according to network info.
     *
     * @param networkInfo the current connected network,
     *                    according to the Android's connectivity manager
     */
    public void updateConnectivity(final NetworkInfo networkInfo) {
        // Only Wi-Fi network info triggers an update; null and other types are ignored.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            long scanTime = System.currentTimeMillis();
            String bssid = wifiInfo.getBSSID();
            String ssid = getConnectedWifiSsid(wifiInfo);

            // A record is saved only when both the BSSID and the quote-stripped SSID are
            // non-empty.
            if (StringUtils.isNotEmpty(bssid) &&
                    StringUtils.isNotEmpty(ssid)) {

                WifiNetworkRecord scannedNetwork =
                        new WifiNetworkRecord(scanTime, bssid, ssid);

                Set<WifiNetworkRecord> connectedNetworks = getLastConnectedWifiNetworks();
                // WIFI_NETWORK_SCANNED_COUNT grows only when a network not already in the history
                // is added, so reconnecting to a known one leaves it unchanged.
                if (!connectedNetworks.contains(scannedNetwork)) {
                    // new network, increment the counter
                    int c = persistenceManager.getInt(
                            PersistenceManager.IntKey.WIFI_NETWORK_SCANNED_COUNT) + 1;
                    persistenceManager.putInt(
                            PersistenceManager.IntKey.WIFI_NETWORK_SCANNED_COUNT, c);
                } else {
                    // should remove it to update the scanning time
                    connectedNetworks.remove(scannedNetwork);
                }

                // Set.add keeps an equal element that is already present, which is why the old
                // record is removed first. The saved record then carries the current scanTime.
                connectedNetworks.add(scannedNetwork);
                // save networks to persistence
                setLastConnectedWifiNetworks(connectedNetworks);
            } else {
                Logger.d("wifi network bssid ans ssid are empty. Not saving it to history: " + wifiInfo);

            }

        }
    }

    public JsonObject wifiInfoToJson(final WifiInfo wifiInfo) {
        // Holds the same Wi-Fi fields as getWifiDetails but no geolocation data, and a null
        // WifiInfo gives an empty object. MacAddress comes from the network-interface scan, not
        // from WifiInfo.
        JsonObject info = new JsonObject();

        if (wifiInfo != null) {
            info.addProperty("BSSID", wifiInfo.getBSSID());
            info.addProperty("MacAddress", getMacAddress());
            info.addProperty("SSID", getConnectedWifiSsid(wifiInfo));
            info.addProperty("HiddenSSID", wifiInfo.getHiddenSSID());
            info.addProperty("IpAddress", wifiInfo.getIpAddress());
            info.addProperty("LinkSpeed", wifiInfo.getLinkSpeed());
            info.addProperty("NetworkId", wifiInfo.getNetworkId());
            info.addProperty("Rssi", wifiInfo.getRssi());
            info.addProperty("SupplicantState",
                    (wifiInfo.getSupplicantState() != null) ? wifiInfo.getSupplicantState().toString() : null);
        }

        return info;
    }

}
