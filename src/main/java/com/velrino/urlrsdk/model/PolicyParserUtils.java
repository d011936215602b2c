package com.velrino.urlrsdk.model;

import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the device configuration: the JSON object the app hands UrlReputationSdk.setPolicy next
 * to the policy (UrlFilteringManager passes asset onp_exclusions.json). Each key is the field name
 * below; an absent key keeps its default.
 */
public class PolicyParserUtils {

    private static final String TAG = "PolicyParserUtils";

    public static class DeviceConfiguration {
        public String customGeneralPage;
        public String customBadSslPage;
        public String customDownloadPage;
        public String customZpPage;
        public String customTeBlockPage;
        public String customTeFailPage;
        public String customTeProgressPage;
        public String customTeApprovedPage;

        public String safeDnsJson;
        public String phishingDemoJson;
        public boolean proxyMode;
        public boolean socks5Mode;
        public List<String> urlrTypeScan = new ArrayList<>();
        public List<String> excludedSubnets = new ArrayList<>();
        public List<String> excludedApps = new ArrayList<>();
        public List<String> perAppBrowsers = new ArrayList<>();
        public boolean perAppBrowsersOnly;
        public int zpBlockThresholdRisk = -1;
        public String zpCloudClientId;
        public String zpCloudClientAccessKey;
        public String zpReputationClientKey;
        public int blockDownloadRiskLevelThreshold = -1;
        public boolean forceSafeSearch;
        public boolean blockInappropriateLanguage;
        public List<String> inappropriateLanguageWords = new ArrayList<>();
        public String dnsPlainFallbackIpv4;
        public String dnsPlainFallbackIpv6;
        public long lastUpdateTime;
        public boolean urlfNoReputation;
        public String ptcUrlfClientKey;
        public String ptcUrlfTokenAddr;
        public String ptcUrlfUrlReputationAddr;
        public String ptcUrlfFileReputationAddr;
        public String ptcUrlfIpReputationAddr;
        public long teFileSizeLimit = 5191680;
        public String teApiKey = "YOUR_TE_API_KEY";
        public boolean teRemoveFiles = true;
        public List<String> autoSuspendPackages = new ArrayList<>();
        public List<Integer> sslBypassCategoryIds = new ArrayList<>();
        public List<Integer> sslExclusiveInspectionCategoryIds = new ArrayList<>();
        public List<String> sslBypassTargets = new ArrayList<>();
        public int sslInspectionMinimalRisk;
        public int detectMode;
        public List<Integer> httpsPorts = new ArrayList<>();
        public List<String> saseAllowedVendors = new ArrayList<>();
        public boolean saseAllowedVendorsOnly;

        private String source = "";

        public boolean hasAllCustomPages() {
            return !TextUtils.isEmpty(customGeneralPage) && !TextUtils.isEmpty(customBadSslPage)
                    && !TextUtils.isEmpty(customDownloadPage) && !TextUtils.isEmpty(customZpPage)
                    && !TextUtils.isEmpty(customTeBlockPage) && !TextUtils.isEmpty(customTeFailPage)
                    && !TextUtils.isEmpty(customTeProgressPage) && !TextUtils.isEmpty(customTeApprovedPage);
        }

        /** Same configuration: parsed from equal JSON. */
        public boolean matchesConfiguration(DeviceConfiguration other) {
            return other != null && source.equals(other.source);
        }
    }

    /** Null when the text is not a JSON object. */
    public static DeviceConfiguration parseDeviceConfiguration(String json) {
        try {
            JSONObject o = new JSONObject(json);
            DeviceConfiguration c = new DeviceConfiguration();
            c.source = o.toString();
            c.customGeneralPage = o.optString("customGeneralPage", null);
            c.customBadSslPage = o.optString("customBadSslPage", null);
            c.customDownloadPage = o.optString("customDownloadPage", null);
            c.customZpPage = o.optString("customZpPage", null);
            c.customTeBlockPage = o.optString("customTeBlockPage", null);
            c.customTeFailPage = o.optString("customTeFailPage", null);
            c.customTeProgressPage = o.optString("customTeProgressPage", null);
            c.customTeApprovedPage = o.optString("customTeApprovedPage", null);
            c.safeDnsJson = o.optString("safeDnsJson", null);
            c.phishingDemoJson = o.optString("phishingDemoJson", null);
            c.proxyMode = o.optBoolean("proxyMode", c.proxyMode);
            c.socks5Mode = o.optBoolean("socks5Mode", c.socks5Mode);
            strings(o, "urlrTypeScan", c.urlrTypeScan);
            strings(o, "excludedSubnets", c.excludedSubnets);
            strings(o, "excludedApps", c.excludedApps);
            strings(o, "perAppBrowsers", c.perAppBrowsers);
            c.perAppBrowsersOnly = o.optBoolean("perAppBrowsersOnly", c.perAppBrowsersOnly);
            c.zpBlockThresholdRisk = o.optInt("zpBlockThresholdRisk", c.zpBlockThresholdRisk);
            c.zpCloudClientId = o.optString("zpCloudClientId", null);
            c.zpCloudClientAccessKey = o.optString("zpCloudClientAccessKey", null);
            c.zpReputationClientKey = o.optString("zpReputationClientKey", null);
            c.blockDownloadRiskLevelThreshold = o.optInt("blockDownloadRiskLevelThreshold", c.blockDownloadRiskLevelThreshold);
            c.forceSafeSearch = o.optBoolean("forceSafeSearch", c.forceSafeSearch);
            c.blockInappropriateLanguage = o.optBoolean("blockInappropriateLanguage", c.blockInappropriateLanguage);
            strings(o, "inappropriateLanguageWords", c.inappropriateLanguageWords);
            c.dnsPlainFallbackIpv4 = o.optString("dnsPlainFallbackIpv4", null);
            c.dnsPlainFallbackIpv6 = o.optString("dnsPlainFallbackIpv6", null);
            c.lastUpdateTime = o.optLong("lastUpdateTime", c.lastUpdateTime);
            c.urlfNoReputation = o.optBoolean("urlfNoReputation", c.urlfNoReputation);
            c.ptcUrlfClientKey = o.optString("ptcUrlfClientKey", null);
            c.ptcUrlfTokenAddr = address(o, "ptcUrlfTokenAddr");
            c.ptcUrlfUrlReputationAddr = address(o, "ptcUrlfUrlReputationAddr");
            c.ptcUrlfFileReputationAddr = address(o, "ptcUrlfFileReputationAddr");
            c.ptcUrlfIpReputationAddr = address(o, "ptcUrlfIpReputationAddr");
            c.teFileSizeLimit = o.optLong("teFileSizeLimit", c.teFileSizeLimit);
            c.teApiKey = o.optString("teApiKey", c.teApiKey);
            c.teRemoveFiles = o.optBoolean("teRemoveFiles", c.teRemoveFiles);
            strings(o, "autoSuspendPackages", c.autoSuspendPackages);
            ints(o, "sslBypassCategoryIds", c.sslBypassCategoryIds);
            ints(o, "sslExclusiveInspectionCategoryIds", c.sslExclusiveInspectionCategoryIds);
            strings(o, "sslBypassTargets", c.sslBypassTargets);
            c.sslInspectionMinimalRisk = o.optInt("sslInspectionMinimalRisk", c.sslInspectionMinimalRisk);
            c.detectMode = o.optInt("detectMode", c.detectMode);
            ints(o, "httpsPorts", c.httpsPorts);
            strings(o, "saseAllowedVendors", c.saseAllowedVendors);
            c.saseAllowedVendorsOnly = o.optBoolean("saseAllowedVendorsOnly", c.saseAllowedVendorsOnly);
            return c;
        } catch (Exception e) {
            UrlReputationSdk.LogE(TAG, "parseDeviceConfiguration: " + e);
            return null;
        }
    }

    /** A server address given as a path is on the app's server (DefaultsConfig). */
    private static String address(JSONObject o, String key) {
        String a = o.optString(key, null);
        return a == null || a.contains("://") ? a : app.DefaultsConfig.serverUrl() + a;
    }

    /** Logs the configuration with its keys (values of secrets are left out). */
    public static void dumpDeviceConfiguration(String json) {
        try {
            JSONObject o = new JSONObject(json);
            UrlReputationSdk.LogD(TAG, "device configuration keys: " + o.names());
        } catch (Exception e) {
            UrlReputationSdk.LogW(TAG, "dumpDeviceConfiguration: " + e);
        }
    }

    private static void strings(JSONObject o, String key, List<String> into) {
        JSONArray a = o.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            into.add(a.optString(i));
        }
    }

    private static void ints(JSONObject o, String key, List<Integer> into) {
        JSONArray a = o.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            into.add(a.optInt(i));
        }
    }
}
