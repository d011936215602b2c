/*
 * Holds a flat snapshot of device configuration and persists it as encrypted JSON in app storage.
 * fromConfig builds a snapshot by copying values out of a PolicyParserUtils.DeviceConfiguration.
 * save serializes it and writes it under a file name from bundleName, and load reads a file by
 * name and parses it back. A second pair of methods stores and returns a raw JSON string under the
 * sfdns file name without parsing it. The four file methods share one key string and
 * ContextHolder's app context, and report failure as null, logging only thrown errors.
 */
package com.velrino.urlrsdk.model;

import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.vpnsdk.utils.JsonUtils;

import java.util.ArrayList;

public class DeviceConfigurationBundle {

    public String customSafeDns = null;

    public boolean sfdnsEnabled = false;
    public boolean sfdnsFallback = false;
    public final ArrayList<String> sfdnsServers = new ArrayList<>();
    public String sfdnsDomain = null;

    public final ArrayList<String> dnsTrustedHosts = new ArrayList<>();
    public final ArrayList<String> dnsBlockedHosts = new ArrayList<>();
    public boolean dnsLogging = false;
    public final ArrayList<String> excludedApps = new ArrayList<>();

    /**
     * vpnMtu, proxyPort and expiryTime start at -1 and keep it unless fromConfig sets them.
     */
    public int vpnMtu = -1;

    public String proxyHost = null;
    public String proxyUser = null;
    public String proxyPassword = null;
    public int proxyPort = -1;
    public boolean proxyEnabled = false;
    public boolean proxyAuth = false;
    public final ArrayList<String> proxyBypassHosts = new ArrayList<>();
    public String proxyPac = null;
    public String proxyPacUrl = null;

    public long lastUpdateTime = 0L;
    public boolean autoUpdate = false;

    public String serverAddress = null;
    public String serverName = null;
    public String serverRegion = null;
    public String serverGroup = null;
    public String serverToken = null;
    public long expiryTime = -1;
    public String deviceId = null;
    /**
     * The only boolean in this class that starts as true.
     */
    public boolean enabled = true;

    /**
     * fromConfig starts from this default-valued instance and assigns over it.
     */
    public DeviceConfigurationBundle() {
    }

    /**
     * Builds a new bundle from a parsed device configuration. Scalars are assigned directly, and
     * each list field, created empty and final, is filled with addAll from its source list, so a
     * null source list throws NullPointerException out of this method. The pairing of source
     * fields to target fields is fixed here, so read this method, not the names, to see where each
     * value comes from.
     */
    public static DeviceConfigurationBundle fromConfig(PolicyParserUtils.DeviceConfiguration config) {
        DeviceConfigurationBundle deviceConfigurationBundle = new DeviceConfigurationBundle();

        deviceConfigurationBundle.customSafeDns = config.phishingDemoJson;
        deviceConfigurationBundle.sfdnsEnabled = config.proxyMode;
        deviceConfigurationBundle.sfdnsFallback = config.socks5Mode;
        deviceConfigurationBundle.sfdnsServers.addAll(config.urlrTypeScan);
        deviceConfigurationBundle.sfdnsDomain = config.safeDnsJson;
        deviceConfigurationBundle.dnsBlockedHosts.addAll(config.excludedSubnets);
        deviceConfigurationBundle.dnsTrustedHosts.addAll(config.excludedApps);
        deviceConfigurationBundle.dnsLogging = config.perAppBrowsersOnly;
        deviceConfigurationBundle.excludedApps.addAll(config.perAppBrowsers);
        deviceConfigurationBundle.vpnMtu = config.zpBlockThresholdRisk;
        deviceConfigurationBundle.proxyHost = config.zpCloudClientId;
        deviceConfigurationBundle.proxyUser = config.zpCloudClientAccessKey;
        deviceConfigurationBundle.proxyPassword = config.zpReputationClientKey;
        deviceConfigurationBundle.proxyPort = config.blockDownloadRiskLevelThreshold;
        deviceConfigurationBundle.proxyEnabled = config.forceSafeSearch;
        deviceConfigurationBundle.proxyAuth = config.blockInappropriateLanguage;
        deviceConfigurationBundle.proxyBypassHosts.addAll(config.inappropriateLanguageWords);
        deviceConfigurationBundle.proxyPac = config.dnsPlainFallbackIpv4;
        deviceConfigurationBundle.proxyPacUrl = config.dnsPlainFallbackIpv6;
        deviceConfigurationBundle.lastUpdateTime = config.lastUpdateTime;
        deviceConfigurationBundle.autoUpdate = config.urlfNoReputation;
        deviceConfigurationBundle.serverAddress = config.ptcUrlfClientKey;
        deviceConfigurationBundle.serverName = config.ptcUrlfTokenAddr;
        deviceConfigurationBundle.serverRegion = config.ptcUrlfUrlReputationAddr;
        deviceConfigurationBundle.serverGroup = config.ptcUrlfFileReputationAddr;
        deviceConfigurationBundle.serverToken = config.ptcUrlfIpReputationAddr;
        deviceConfigurationBundle.expiryTime = config.teFileSizeLimit;
        deviceConfigurationBundle.deviceId = config.teApiKey;
        deviceConfigurationBundle.enabled = config.teRemoveFiles;

        return deviceConfigurationBundle;
    }

    /**
     * Private, so every serialization goes through save and its empty-text check.
     */
    private String toJson() {
        return JsonUtils.toJson(this);
    }

    private static DeviceConfigurationBundle parse(String json) {
        return JsonUtils.fromJson(json, DeviceConfigurationBundle.class);
    }

    /**
     * Gives the file name save writes to: false gives ONPDeviceConfigurationBundle, and true
     * appends _service.
     */
    public static String bundleName(boolean serviceBundle) {
        return "ONPDeviceConfigurationBundle" + (serviceBundle ? "_service" : "");
    }

    /**
     * uid is used as the file name to read, and the read uses the same key string save writes
     * with. An empty or unreadable file yields null.
     */
    public static DeviceConfigurationBundle load(String uid) {
        try {
            String json = FileUtils.readEncryptedTextFile(ContextHolder.getAppContext(), uid, "ONPDeviceConfigurationBundle6.0.22.0-SNAPSHOT");
            // An empty read returns null without logging; only thrown errors reach the log below.
            if (!TextUtils.isEmpty(json)) return DeviceConfigurationBundle.parse(json);
        }
        catch (Throwable error) {
            UrlReputationSdk.LogE("ONPDeviceConfigurationBundle", "load " + error.toString());
        }
        return null;
    }

    /**
     * The name for the raw custom JSON file is ONPDeviceConfigurationBundle_sfdns, plus _service
     * when serviceBundle is true, so it never matches either name from bundleName.
     */
    public static String sfdnsBundleName(boolean serviceBundle) {
        return "ONPDeviceConfigurationBundle_sfdns" + (serviceBundle ? "_service" : "");
    }

    /**
     * Returns the file name written, or null when serialization yields empty text, the write
     * reports failure, or anything throws. The returned name can be passed to load.
     */
    public String save(boolean serviceBundle) {
        try {
            String json = toJson();
            if (TextUtils.isEmpty(json)) return null;
            String bundleName = bundleName(serviceBundle);
            if (!FileUtils.writeEncryptedTextFile(ContextHolder.getAppContext(), bundleName, json, "ONPDeviceConfigurationBundle6.0.22.0-SNAPSHOT")) return null;
            return bundleName;
        }
        catch (Throwable error) {
            UrlReputationSdk.LogE("ONPDeviceConfigurationBundle", "save " + error.toString());
        }
        return null;
    }

    /**
     * Does the same read as load but returns the decrypted text unparsed, so the caller gets back
     * whatever string was stored.
     */
    public static String loadCustomSafeDns(String uid) {
        try {
            String json = FileUtils.readEncryptedTextFile(ContextHolder.getAppContext(), uid, "ONPDeviceConfigurationBundle6.0.22.0-SNAPSHOT");
            if (!TextUtils.isEmpty(json)) return json;
        }
        catch (Throwable error) {
            UrlReputationSdk.LogE("ONPDeviceConfigurationBundle", "loadCustomSafeDNS " + error.toString());
        }
        return null;
    }

    /**
     * Writes the caller's text as is, with no check that it is valid JSON. Returns the sfdns file
     * name, or null on empty input, a failed write or a thrown error.
     */
    public static String saveCustomSafeDns(boolean serviceBundle, String json) {
        try {
            if (TextUtils.isEmpty(json)) return null;
            String bundleName = sfdnsBundleName(serviceBundle);
            if (!FileUtils.writeEncryptedTextFile(ContextHolder.getAppContext(), bundleName, json, "ONPDeviceConfigurationBundle6.0.22.0-SNAPSHOT")) return null;
            return bundleName;
        }
        catch (Throwable error) {
            UrlReputationSdk.LogE("ONPDeviceConfigurationBundle", "saveCustomSafeDNS " + error.toString());
        }
        return null;
    }

}
