/*
 * Inspects the device's connectivity and decides whether the current network sits behind a captive
 * portal. Network type, VPN presence and Wi-Fi details come from ConnectivityManager, WifiManager
 * and the network interfaces. Wi-Fi history and feature switches are stored in ConfigStore.
 * Captive detection starts either from an existing AnalysisReport (buildState) or from a URL
 * (findState). Redirects are followed hop by hop, with an InsecureHttpClient taken from its
 * provider for each hop. The final body is compared with a known SHA-256 digest and fixed marker
 * strings, and the outcome is recorded in a CaptiveResult.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gallarix.common.cert.AnalysisReport;
import com.gallarix.common.config.AppStateStore;
import com.gallarix.common.config.NetworkChecker;
import com.gallarix.common.identity.Identity;
import com.gallarix.common.prefs.Prefs;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import com.gallarix.serialization.JsonHelper;

import config.ConfigStore;

import httpclient.HttpTransport;
import httpclient.InsecureHttpClient;
import httpclient.ResponseAdapter;
import httpclient.Scanner;

import app.core2.ArpHelper;
import app.core2.Preconditions;
import app.log.Logger;
import app.typeutil.StringUtils;
import wifi.WifiNetworkEntry;

import javax.inject.Provider;

import util.collection.CollectionUtils;

import prefs.PrefsImpl;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseNetworkChecker implements NetworkChecker {
    /**
     * Hashes response bodies in checkCaptiveContent.
     */
    protected final AppInfoProvider appInfo;
    private final WifiManager wifiManager;
    /**
     * Used only to turn the DHCP gateway int into the string returned by getDescription.
     */
    private final ArpHelper ipFormatter;
    private final ConnectivityManager connectivityManager;
    /**
     * Supplies the OkHttp builder that createWookieClient wraps.
     */
    private final Provider<OkHttpClient.Builder> wookieConfigProvider;
    private final Provider<Scanner> httpClientProvider;
    /**
     * Queried once per redirect hop in followRedirects.
     */
    private final Provider<InsecureHttpClient> requestFactoryProvider;
    private final Provider<HttpTransport> responseFactoryProvider;
    private final Interceptor sdkConfig;
    /**
     * Holds the Wi-Fi history, the scanned-network counter and the switches read by isReady,
     * isEnabled, hasKey and getItems.
     */
    protected final ConfigStore preferences;

    /**
     * Called from getPrefs after the standard fields, inside the same try. If a subclass throws
     * here, the exception is logged and the fields already added are still returned.
     */
    protected abstract void addExtraWifiInfo(JsonObject jsonObject);

    public abstract boolean shouldSkipCheck(String connection);

    @Override
    public AnalysisReport getConnection(String url, String... follow) {
        // Uses the client from httpClientProvider with no extra params and wraps the raw OkHttp
        // response as an AnalysisReport.
        Response response = getHttpClient().scan(url, null);
        return new ResponseAdapter(response);
    }

    @Override
    public AnalysisReport getWookieConnection(String url, String[] params) {
        // Unlike getConnection, this builds a new wookie client on every call.
        Response response = createWookieClient().scan(url, params);
        return new ResponseAdapter(response);
    }

    /**
     * Delegates to getNetworkType, so no active network reads as NETWORK_OFF.
     */
    public NetworkType getActiveNetworkType() {
        return getNetworkType(connectivityManager.getActiveNetwork());
    }

    @Override
    public boolean isReady() {
        final NetworkType type = getActiveNetworkType();
        // On cellular with isCellularAllowed false this returns false. Wi-Fi and Bluetooth are
        // ready regardless of preferences, while Ethernet and NETWORK_OFF are never ready.
        return (NetworkType.CELLULAR == type && preferences.isCellularAllowed())
                || NetworkType.WIFI == type || NetworkType.BLUETOOTH == type;
    }

    @Override
    public String getToken() {
        return "bosko";
    }

    @Override
    public boolean isSupported() {
        // True only when there is no active network or it has none of the four recognised
        // transports.
        return getActiveNetworkType() == NetworkType.NETWORK_OFF;
    }

    @Override
    public Prefs getPrefs() {
        // Gathers the same Wi-Fi fields as collectWifiInfo and also lets the subclass add its own.
        // A failure leaves a partly filled object instead of throwing.
        JsonObject json = new JsonObject();

        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                json.addProperty("BSSID", wifiInfo.getBSSID());
                json.addProperty("MacAddress", getMacAddress());
                json.addProperty("SSID", getCleanSsid(wifiInfo));
                json.addProperty("HiddenSSID", wifiInfo.getHiddenSSID());
                // IpAddress is stored as the raw int from WifiInfo, not as dotted text.
                json.addProperty("IpAddress", wifiInfo.getIpAddress());
                json.addProperty("LinkSpeed", wifiInfo.getLinkSpeed());
                json.addProperty("NetworkId", wifiInfo.getNetworkId());
                json.addProperty("Rssi", wifiInfo.getRssi());
                json.addProperty(
                        "SupplicantState",
                        wifiInfo.getSupplicantState() != null ? wifiInfo.getSupplicantState().toString() : null);
            }

            addExtraWifiInfo(json);

        } catch (Exception e) {
            Logger.debug("Could not collect wifi network data.", e);
        }

        return new PrefsImpl(json);
    }

    @Override
    public boolean isPending() {
        // Returns true when any network, not only the active one, carries the VPN transport. Every
        // network is still visited so that each one is logged.
        boolean found = false;
        Network[] networks = connectivityManager.getAllNetworks();
        Logger.debug(String.format("Network count: %s", networks.length));
        for (Network network : networks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // Networks whose capabilities are already gone (null) are skipped instead of being
            // counted.
            if (networkCapabilities == null) {
                continue;
            }
            boolean hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            found = found || hasTransport;
            Logger.debug(String.format("[ %s ]: uses vpn: %s;  not vpn: %s", network.toString(), hasTransport,
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)));
        }
        return found;
    }

    @Override
    public String getDescription() {
        // The DHCP gateway arrives as an int, and ipFormatter.longToIp produces the returned
        // string.
        int gateway = wifiManager.getDhcpInfo().gateway;
        return ipFormatter.longToIp(gateway);
    }

    /**
     * Mutable result of one captive check. The interface getters map onto fields like this:
     * isChecked returns captive, isActive returns captiveCertain, isEnabled returns networkError,
     * getLabel returns the last checked body and getContent returns the error message. Every flag
     * starts false and every string starts null until set.
     */
    public static class CaptiveResult implements AppStateStore {

        private boolean captive;
        private boolean networkError;
        private String errorMessage;
        private String content;
        private boolean captiveCertain;
        private ArrayList<String> redirectUrls;

        @Override
        public void setEntries(ArrayList<String> entries) {
            // Keeps a reference to the caller's list itself, so URLs that followRedirects adds
            // afterwards also appear here.
            this.redirectUrls = entries;

        }

        public void setCaptive(boolean captive) {
            this.captive = captive;
        }

        public void setErrorMessage(String error) {
            this.errorMessage = error;
        }

        @Override
        public boolean isChecked() {
            return captive;
        }

        @Override
        public ArrayList<String> getEntries() {
            return redirectUrls;
        }

        @Override
        public void setStatus(String status) {
            this.content = status;

        }

        @Override
        public boolean isActive() {
            return captiveCertain;
        }

        @Override
        public String getLabel() {
            return content;
        }

        public void setNetworkError(boolean networkError) {
            this.networkError = networkError;
        }

        public void setCaptiveCertain(boolean captiveCertain) {
            this.captiveCertain = captiveCertain;
        }

        @Override
        public boolean isEnabled() {
            return this.networkError;
        }

        public String getContent() {
            return this.errorMessage;
        }

        @Override
        public String toString() {
            return "Captive: " + captive + ", networkError: " + networkError + ", errorMessage: " + errorMessage
                    + " redirectUrls: " + redirectUrls + " , content: " + content;
        }
    }

    private String getRedirectLocation(Response response) {
        // Falls back to the lower-case header name only when the first lookup gives null or empty.
        // The result may still be null.
        String location = response.header("Location");
        if (StringUtils.isEmpty(location)) {
            location = response.header("location");
        }
        return location;
    }

    private String exceptionMessage(Exception e) {
        // Prefers the message and uses toString() when the message is null or empty. A null
        // exception yields null.
        if (e != null) {
            String message = e.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                return message;
            }
            return e.toString();
        }
        return null;
    }

    public void saveLastConnectedNetworks(Set<WifiNetworkEntry> activeNetworks) {
        // Overwrites the stored history with the JSON of the whole set; loadWifiHistory reads it
        // back.
        String json = new Gson().toJson(activeNetworks);
        preferences.writeString(ConfigStore.StringKey.LAST_CONNECTED_WIFI_NETWORKS, json);
    }

    public NetworkType getNetworkType(Network network) {
        if (network == null) {
            return NetworkType.NETWORK_OFF;
        }
        final NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
        if (nc == null) {
            return NetworkType.NETWORK_OFF;
        }
        // Checks run in this order, so a network that reports both Wi-Fi and cellular transports
        // counts as WIFI. One with none of the four transports counts as NETWORK_OFF.
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.CELLULAR;
        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return NetworkType.BLUETOOTH;
        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.ETHERNET;
        } else {
            return NetworkType.NETWORK_OFF;
        }
    }

    /**
     * Follows redirects starting at url and adds each requested URL to accumulate. The loop ends
     * when a hop has no Location header, after the 21st hop, or early on an error. Only 2xx and
     * 3xx responses continue. Any other status, or an exception, marks a network error and returns
     * at once.
     */
    private CaptiveResult followRedirects(String url, ArrayList<String> accumulate) {
        CaptiveResult result = new CaptiveResult();
        result.setEntries(accumulate);
        Response response = null;
        int attempts = 0;
        // Because attempts is post-incremented, the loop body runs for attempts 1 to 21. So at
        // most 21 requests are made, and attempts equals 21 during the last one.
        int MAX_ATTEMPTS = 21;
        while (!StringUtils.isEmpty(url) && ((attempts++) < MAX_ATTEMPTS)) {
            try {
                accumulate.add(url);
                response = requestFactoryProvider.get().execute(url, null);
                String location = getRedirectLocation(response);
                // Relative locations are resolved against the URL just requested, so a Location of
                // /login from a page on some host becomes that host's /login. If resolution gives
                // null, the raw header value is used as-is.
                HttpUrl next = location == null ? null : response.request().url().resolve(location);
                url = next != null ? next.toString() : location;

                int responseCode = response.code();
                Logger.debug("Response code: " + responseCode);

                // Both 2xx and 3xx count as success, and only the body of the last hop is
                // content-checked.
                if (HttpURLConnection.HTTP_OK <= responseCode && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                    // Since attempts equals 21 on the final pass, a chain that still redirects at
                    // that point has its 21st body checked even though a next URL exists.
                    if (response.body() != null && (StringUtils.isEmpty(url) || attempts >= MAX_ATTEMPTS)) {
                        try {
                            // Runs only for the last hop, so the stored status is that hop's
                            // body.
                            checkCaptiveContent(result, response.body().string());
                        } catch (Exception e) {
                            // An unreadable body on the last hop is treated as captive, not as a
                            // network error.
                            result.setCaptive(true);
                            String error = "Could not read response content. Response code: " + responseCode;
                            Logger.warn(error);
                            result.setErrorMessage(error);
                            return result;
                        }
                    }
                } else {
                    String msg = "Failed to check captive, got error response code: " + responseCode;
                    Logger.warn(msg);
                    result.setErrorMessage(msg);
                    result.setNetworkError(true);
                    return result;
                }
            } catch (Exception e) {
                Logger.debug("Failed to check captive. ", e);
                result.setErrorMessage(exceptionMessage(e));
                // An exception, such as a failed request, counts as a network error and is
                // explicitly marked not captive.
                result.setCaptive(false);
                result.setNetworkError(true);
                return result;
            } finally {
                // Closes each hop's response once its headers (and, on the last hop, its body)
                // have been read, before the next hop reassigns the variable.
                if (response != null) {
                    response.close();
                }
            }
        }
        // Reached when the chain ends without an error, with the flags as checkCaptiveContent left
        // them or all false if no body was checked.
        return result;
    }

    public String getCleanSsid(WifiInfo wifiInfo) {
        if (wifiInfo != null) {
            String ssid = wifiInfo.getSSID();
            if (StringUtils.isNotEmpty(ssid)) {
                // Removes every double quote, so a quoted SSID "Cafe" becomes Cafe. Null or empty
                // SSIDs are returned unchanged.
                ssid = ssid.replaceAll("\"", "");
            }
            return ssid;
        }
        return null;
    }

    /**
     * Classifies one body and always stores it as the status first. An empty body gives a network
     * error and is not captive. A digest equal to the expected hash leaves every flag false. A
     * body that contains none of the three marker strings is captive. A body that contains at
     * least one marker sets captiveCertain.
     */
    private void checkCaptiveContent(CaptiveResult result, String content)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        result.setStatus(content);
        if (StringUtils.isEmpty(content)) {
            Logger.debug("The content is empty");
            result.setErrorMessage("The content is empty");
            result.setCaptive(false);
            result.setNetworkError(true);
            return;
        }

        // The digest is the lowercase hex SHA-256 of the UTF-8 body, the same format as the
        // constant it is compared with.
        final String contentHash = appInfo.hashString(content);
        final String expectedGoogleTeekHash = "d0a27314564b4e9ac19f7ca4531813e2906c836aad66455b3a7afff8fc84ed61";
        if (expectedGoogleTeekHash.equals(contentHash)) {
            return;
        }

        // All three markers must be absent for a captive verdict; any one marker present falls
        // through to captiveCertain.
        if (!content.contains("ZnVuY3Rpb24gYSgpe2FsZXJ0KCdMb3JlbSBpcHN1bSBkb2xvciBzaXQgYW1ldCwgY29uc2VjdGV0dXIgYWRpcGlzY2luZyBlbGl0LCBzZWQgZG8gZWl1c21vZCB0ZW1wb3IgaW5jaWRpZHVudCB1dCBsYWJvcmUgZXQgZG9sb3JlIG1hZ25hIGFsaXF1YS4gVXQgZW5pbSBhZCBtaW5pbSB2ZW5pYW0sIHF1aXMgbm9zdHJ1ZCBleGVyY2l0YXRpb24gdWxsYW1jbyBsYWJvcmlzIG5pc2kgdXQgYWxpcXVpcCBleCBlYSBjb21tb2RvIGNvbnNlcXVhdC4gRHVpcyBhdXRlIGlydXJlIGRvbG9yIGluIHJlcHJlaGVuZGVyaXQgaW4gdm9sdXB0YXRlIHZlbGl0IGVzc2UgY2lsbHVtIGRvbG9yZSBldSBmdWdpYXQgbnVsbGEgcGFyaWF0dXIuIEV4Y2VwdGV1ciBzaW50IG9jY2FlY2F0IGN1cGlkYXRhdCBub24gcHJvaWRlbnQsIHN1bnQgaW4gY3VscGEgcXVpIG9mZmljaWEgZGVzZXJ1bnQgbW9sbGl0IGFuaW0gaWQgZXN0IGxhYm9ydW0uJyl9Ow==")
                && !content.contains("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua." +
                " Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.")
                && !content.contains("Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, " +
                "sunt in culpa qui officia deserunt mollit anim id est laborum.")) {
            Logger.debug("The content is completely different, this is a captive site");
            result.setCaptive(true);
            return;
        }

        Logger.debug("Captive check tampered. At least one of the tokens exists - this is not a captive site");
        result.setCaptiveCertain(true);
    }

    public BaseNetworkChecker(Provider<Scanner> httpClientProvider, Provider<InsecureHttpClient> requestFactoryProvider,
                              Provider<HttpTransport> responseFactoryProvider, WifiManager wifiManager,
                              AppInfoProvider appInfo, ArpHelper ipFormatter, ConnectivityManager connectivityManager,
                              ConfigStore preferences, Provider<OkHttpClient.Builder> wookieConfigProvider,
                              Interceptor sdkConfig) {
        this.wookieConfigProvider = wookieConfigProvider;
        this.httpClientProvider = httpClientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.responseFactoryProvider = responseFactoryProvider;
        this.wifiManager = wifiManager;
        this.appInfo = appInfo;
        this.ipFormatter = ipFormatter;
        this.connectivityManager = connectivityManager;
        this.preferences = preferences;
        this.sdkConfig = sdkConfig;
    }

    /**
     * Reads getSeverity as the HTTP status and acts only on 300 to 399. The first Location value,
     * looked up under both header-name cases, starts followRedirects with the original url already
     * in the list. Null means no redirect was found or reading failed, and buildState then checks
     * the report's own body instead.
     */
    private CaptiveResult checkRedirectResponse(AnalysisReport httpResult, String url) {
        try {
            int responseCode = httpResult.getSeverity();
            if (HttpURLConnection.HTTP_MULT_CHOICE <= responseCode &&
                    responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {

                List<String> redirections = httpResult.getResult().findAll("Location");
                if (CollectionUtils.isNullOrEmpty(redirections)) {
                    redirections = httpResult.getResult().findAll("location");
                }
                if (CollectionUtils.isNotEmpty(redirections)) {
                    String redirectUrl = redirections.get(0);
                    if (StringUtils.isNotEmpty(redirectUrl)) {
                        ArrayList<String> entries = new ArrayList<>();
                        entries.add(url);
                        return followRedirects(redirectUrl, entries);
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug("failed to get location from header", e);
        }
        return null;
    }

    /**
     * Collects the same fields as getPrefs, without the subclass hook or exception handling, and
     * returns them as a JsonObject. A null info gives an empty object.
     */
    public JsonObject collectWifiInfo(WifiInfo info) {
        JsonObject json = new JsonObject();

        if (info != null) {
            json.addProperty("BSSID", info.getBSSID());
            json.addProperty("MacAddress", getMacAddress());
            json.addProperty("SSID", getCleanSsid(info));
            json.addProperty("HiddenSSID", info.getHiddenSSID());
            json.addProperty("IpAddress", info.getIpAddress());
            json.addProperty("LinkSpeed", info.getLinkSpeed());
            json.addProperty("NetworkId", info.getNetworkId());
            json.addProperty("Rssi", info.getRssi());
            json.addProperty("SupplicantState", info.getSupplicantState() != null ? info.getSupplicantState().toString() : null);
        }

        return json;
    }

    /**
     * Records only a Wi-Fi NetworkInfo whose current BSSID and cleaned SSID are both non-empty.
     */
    public void recordWifiNetwork(NetworkInfo activeNetwork) {
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            long timestamp = System.currentTimeMillis();
            String bssid = wifiInfo.getBSSID();
            String ssid = getCleanSsid(wifiInfo);
            if (StringUtils.isNotEmpty(bssid) && StringUtils.isNotEmpty(ssid)) {
                WifiNetworkEntry wne = new WifiNetworkEntry(timestamp, bssid, ssid);
                Set<WifiNetworkEntry> wifiNetworkEntries = loadWifiHistory();
                // The scanned counter grows only for entries not already in the history, as judged
                // by WifiNetworkEntry equality.
                if (!wifiNetworkEntries.contains(wne)) {
                    int wifiCount = preferences.readInt(ConfigStore.IntKey.WIFI_NETWORK_SCANNED_COUNT) + 1;
                    preferences.writeInt(ConfigStore.IntKey.WIFI_NETWORK_SCANNED_COUNT, wifiCount);
                } else {
                    // Set.add keeps an existing equal element, so removing it first makes the new
                    // entry, with the current timestamp, the one that is stored.
                    wifiNetworkEntries.remove(wne);
                }
                wifiNetworkEntries.add(wne);
                saveLastConnectedNetworks(wifiNetworkEntries);
            } else {
                Logger.debug("wifi network bssid ans ssid are empty. Not saving it to history: " + wifiInfo);
            }
        }
    }

    @Override
    public CaptiveResult buildState(final AnalysisReport item, String url) {
        // The redirect path wins when the report is a 3xx with a Location. Otherwise the report's
        // name is taken as the body and checked directly, with url as the only entry.
        CaptiveResult result = checkRedirectResponse(item, url);
        if (result == null) {
            ArrayList<String> accumulate = new ArrayList<>();
            accumulate.add(url);
            result = new CaptiveResult();
            result.setEntries(accumulate);

            try {
                checkCaptiveContent(result, item.getName());
            } catch (Exception e) {
                Logger.debug("failed to get content from http response", e);
                // A body that cannot be read is treated as captive, as in followRedirects.
                result.setCaptive(true);
                result.setErrorMessage("Could not read response content. " + exceptionMessage(e));
            }
        }

        return result;
    }

    @Override
    public CaptiveResult findState(String url) {
        final CaptiveResult result = followRedirects(url, new ArrayList<String>());
        // getContent returns the error message, so this logs whenever the chain ended with an
        // error.
        if (result.getContent() != null) {
            Logger.debug("Could not decide if user is using walled garden connection");
        }

        return result;
    }

    public String getCurrentSsid() {
        // Null when the WifiManager has no connection info.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return getCleanSsid(wifiInfo);
    }

    @Override
    public boolean isEnabled() {
        final boolean enabled = preferences.readBoolean(ConfigStore.BooleanKey.MITM_CHECK_EXTERNAL_SITES);
        return enabled;
    }

    @Override
    public String joinList(List<String> entries) {
        // Joins the entries with ";" and then drops the trailing separator, so [a, b] gives "a;b".
        // Null or empty input gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (entries != null && entries.size() > 0) {
            for (String entry : entries) {
                builder.append(entry);
                builder.append(";");
            }
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }

        return builder.toString();
    }

    public Set<WifiNetworkEntry> loadWifiHistory() {
        final String strNetwork = preferences.readString(ConfigStore.StringKey.LAST_CONNECTED_WIFI_NETWORKS);
        // No stored history yields an empty LinkedHashSet. Otherwise the kind of set comes from
        // the Gson type JsonHelper.threatSetType.
        if (StringUtils.isEmpty(strNetwork)) {
            return new LinkedHashSet<>();
        }

        return new Gson().fromJson(strNetwork, JsonHelper.threatSetType);
    }

    @Override
    public boolean hasKey(String key) {
        // Only this key is backed by a preference and every other key returns false. A null key
        // throws NullPointerException.
        return key.equals("should_check_self_redirect")
                ? preferences.readBoolean(ConfigStore.BooleanKey.MITM_CHECK_SELF_REDIRECT) : false;
    }

    @Override
    public List<? extends Identity> getItems() {
        try {
            String strSites = preferences.readString(ConfigStore.StringKey.EXTERNAL_MITM_SITES);
            if (strSites != null) {
                // Unchecked cast of the Gson result. A missing preference or a parse error returns
                // null, not an empty list.
                return (List<? extends Identity>) new Gson().fromJson(strSites, JsonHelper.listOfObjectType);
            }
        } catch (Exception e) {
            Logger.debug("error parsing external sites", e);
        }
        return null;
    }

    /**
     * Uses the first interface whose name starts with wlan or eth and formats each byte as two
     * upper-case hex digits joined by colons, so bytes 0A and FF give "0A:FF". Returns an empty
     * string when that interface has no hardware address or no interface matches, and the fixed
     * fallback on any exception.
     */
    public String getMacAddress() {
        StringBuilder builder = new StringBuilder();
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : all) {
                String lowerCaseName = nif.getName().toLowerCase();
                boolean valid = lowerCaseName.startsWith("wlan") ||
                        lowerCaseName.startsWith("eth");
                if (!valid) {
                    continue;
                }

                byte macBytes[] = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                for (byte b : macBytes) {
                    // %02X on a Byte prints its unsigned value, so -1 becomes FF.
                    builder.append(String.format("%02X:", b));
                }

                if (builder.length() > 0) {
                    // Drops the colon after the last byte.
                    builder.deleteCharAt(builder.length() - 1);
                }
                return builder.toString();
            }

        } catch (Exception e) {
            Logger.warn("Failed to get device mac address");
            return "02:00:00:00:00:00";
        }
        return "";
    }

    public Scanner getHttpClient() {
        return httpClientProvider.get();
    }

    public Scanner createWookieClient() {
        try {
            // Any failure while building the client is logged and null is returned, so callers get
            // null instead of an exception.
            return new Scanner(wookieConfigProvider.get(), "ExampleShieldKit", null, this, sdkConfig);
        } catch (Exception e) {
            Logger.info("Error occurred while creating wookie client", e);
        }

        return null;
    }

    public boolean isConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public boolean isConnectedNotCaptive() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // The captive check runs even when there is no active network. The result is true only
        // when the network is connected and not flagged as a captive portal.
        boolean isCaptive = isCaptivePortal();
        boolean networkConnected = activeNetwork != null && activeNetwork.isConnected();
        return !isCaptive && networkConnected;
    }

    /**
     * Relies on the platform's own captive-portal capability, not on the HTTP checks above.
     * Errors, no active network or missing capabilities all give false.
     */
    public boolean isCaptivePortal() {
        try {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
                }
            }
        } catch (Exception e) {
            Logger.info("Error checking captive", e);
        }

        return false;
    }

    public boolean isConnectedWifi() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public int getWifiSecurityType() {
        // Each precondition throws when it fails: no active network, no capabilities, not Wi-Fi,
        // or transport info that is not a WifiInfo.
        Network activeNetwork = Preconditions.checkNotNull(connectivityManager.getActiveNetwork(), "activeNetwork");
        NetworkCapabilities networkCapabilities = Preconditions.checkNotNull(connectivityManager.getNetworkCapabilities(activeNetwork), "networkCapabilities");
        Preconditions.checkState(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI), "Not connected to wifi, cannot get security type");
        WifiInfo wifiInfo = Preconditions.checkNotNullAndType(networkCapabilities.getTransportInfo(), WifiInfo.class, "wifiInfo");
        return wifiInfo.getCurrentSecurityType();
    }
}
