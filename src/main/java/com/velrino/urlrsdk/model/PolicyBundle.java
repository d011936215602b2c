/*
 * Captures a policy as a flat, JSON-serializable snapshot and stores it as an encrypted app file.
 * fromPolicy copies values from a Policy and from its tunnel settings, general settings and CPP
 * info into the fields. save serializes the bundle and writes it under the name from bundleName.
 * load takes such a name, reads the file with the same key string and parses it back. Fields that
 * fromPolicy does not touch keep their initializer values, and failures on either side come back
 * as null, with thrown errors logged.
 */
package com.velrino.urlrsdk.model;

import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.vpnsdk.utils.JsonUtils;
import com.velrino.vpnsdk.utils.Utils;

import java.util.ArrayList;

public class PolicyBundle {

    /**
     * Unlike the other lists this one is not final, so it can be replaced as a whole. fromPolicy
     * fills it from the policy's blocked category ids.
     */
    public ArrayList<String> servers = new ArrayList<>();
    public long lastUpdateTime = 0L;
    public boolean enabled = false;
    public boolean autoConnect = false;
    public final ArrayList<String> allowedApps = new ArrayList<>();
    public final ArrayList<String> blockedApps = new ArrayList<>();
    public final ArrayList<String> blockedHosts = new ArrayList<>();
    public String gatewayAddress = null;
    public final ArrayList<String> trustedHosts = new ArrayList<>();
    public final ArrayList<String> trustedDomains = new ArrayList<>();
    public boolean loggingEnabled = false;
    public boolean reportingEnabled = false;
    /**
     * Defaults to 30, but fromPolicy always overwrites it with the policy's timeout.
     */
    public int timeoutSeconds = 30;
    public String description = null;
    public final ArrayList<String> excludedDomains = new ArrayList<>();
    public final ArrayList<String> excludedSubnets = new ArrayList<>();
    public int tunnelMode = 0;
    public final ArrayList<String> tunnelIncludes = new ArrayList<>();
    public final ArrayList<String> tunnelExcludes = new ArrayList<>();
    public boolean reportInterval = false;
    public boolean proxyEnabled = false;
    public boolean proxyAuthRequired = false;
    public boolean dnsOverride = false;
    public boolean dnsFallback = false;
    public int dnsCacheSize = 0;
    public final ArrayList<String> dnsServers = new ArrayList<>();
    public final ArrayList<String> dnsSearchDomains = new ArrayList<>();
    public final ArrayList<String> sslBypassTargets = new ArrayList<>();
    public final ArrayList<String> sslExcludedCategories = new ArrayList<>();
    public final ArrayList<String> sslBypassCategories = new ArrayList<>();
    public final ArrayList<String> sslInspectionTargets = new ArrayList<>();
    public final ArrayList<String> downloadWhiteList = new ArrayList<>();
    /**
     * Starts as true; fromPolicy replaces it with the general settings' value.
     */
    public boolean sslInspectionEnabled = true;
    // Read by ServiceAidlImpl.applyNetworkPolicy for the download and SSL natives; the app's policy
    // sets none of them, so they keep these defaults.
    public final ArrayList<String> tcsApps = new ArrayList<>();
    public final ArrayList<String> tcsExtensions = new ArrayList<>();
    public boolean appDownloadEnabled = false;
    public final ArrayList<String> appDownloadAllowed = new ArrayList<>();
    public final ArrayList<String> appDownloadBlocked = new ArrayList<>();
    public boolean trustSystemCAs = true;
    public final ArrayList<String> clientCertificates = new ArrayList<>();
    public boolean sslDecryptMode = false;
    public boolean sslInspectCategories = false;
    public boolean sslAlertOnly = false;
    public boolean sslBlockUntrusted = false;
    public boolean sslIgnoreErrors = false;
    public final ArrayList<String> sslBypassHosts = new ArrayList<>();
    public final ArrayList<String> sslBypassIps = new ArrayList<>();
    public final ArrayList<String> sslBypassApps = new ArrayList<>();
    public final ArrayList<String> sslBypassDomains = new ArrayList<>();
    public final ArrayList<String> sslBypassCertNames = new ArrayList<>();

    /**
     * fromPolicy starts from this default-valued instance and assigns over it.
     */
    public PolicyBundle() {
    }

    /**
     * Copies values from policy into a new bundle. getCppInfo, getTunnelSettings and
     * getGeneralSettings are dereferenced directly, so a null section throws NullPointerException
     * out of this method, as does addAll on a null collection. Nothing here catches it.
     */
    public static PolicyBundle fromPolicy(Policy policy) {
        PolicyBundle policyBundle = new PolicyBundle();

        policyBundle.timeoutSeconds = policy.getTimeoutSeconds();
        policyBundle.servers.addAll(Utils.toList(policy.getBlockedCategoryIds()));
        policyBundle.lastUpdateTime = policy.getLastUpdateTime();
        policyBundle.enabled = policy.isEnabled();
        policyBundle.autoConnect = policy.isAutoConnect();
        policyBundle.allowedApps.addAll(Utils.toList(policy.getAllowedApps()));
        policyBundle.blockedApps.addAll(Utils.toList(policy.getBlockedApps()));
        policyBundle.blockedHosts.addAll(Utils.toList(policy.getBlockedHosts()));
        policyBundle.gatewayAddress = policy.getGatewayAddress();
        policyBundle.trustedHosts.addAll(Utils.toList(policy.getTrustedHosts()));
        policyBundle.trustedDomains.addAll(Utils.toList(policy.getTrustedDomains()));
        policyBundle.loggingEnabled = policy.isLoggingEnabled();
        policyBundle.reportingEnabled = policy.isReportingEnabled();
        policyBundle.description = policy.getCppInfo().CPPDescription();
        policyBundle.excludedDomains.addAll(Utils.toList(policy.getExcludedDomains()));
        policyBundle.excludedSubnets.addAll(Utils.toList(policy.getExcludedSubnets()));

        // All three tunnel fields come from this one settings object, fetched once.
        Policy.TunnelSettings2 tunnelSettings = policy.getTunnelSettings();
        policyBundle.tunnelMode = tunnelSettings.getMode();
        policyBundle.tunnelIncludes.addAll(Utils.toList(tunnelSettings.getIncludes()));
        policyBundle.tunnelExcludes.addAll(Utils.toList(tunnelSettings.getExcludes()));

        // Every field from reportInterval through sslInspectionEnabled is read from this general
        // settings object.
        Policy.GeneralSettings generalSettings = policy.getGeneralSettings();
        policyBundle.reportInterval = generalSettings.getReportInterval();
        policyBundle.proxyEnabled = generalSettings.isProxyEnabled();
        policyBundle.proxyAuthRequired = generalSettings.isProxyAuthRequired();
        policyBundle.dnsOverride = generalSettings.isDnsOverride();
        policyBundle.dnsFallback = generalSettings.isDnsFallback();
        policyBundle.dnsCacheSize = generalSettings.getDnsCacheSize();
        // getDnsServers is passed to addAll without Utils.toList, so it must already be a
        // Collection.
        policyBundle.dnsServers.addAll(generalSettings.getDnsServers());
        policyBundle.dnsSearchDomains.addAll(Utils.toList(generalSettings.getDnsSearchDomains()));
        policyBundle.sslBypassTargets.addAll(Utils.toList(generalSettings.getSslBypassTargets()));
        policyBundle.sslExcludedCategories.addAll(Utils.toList(generalSettings.getSslExcludedCategories()));
        policyBundle.sslBypassCategories.addAll(Utils.toList(generalSettings.getSslBypassCategories()));
        policyBundle.sslInspectionTargets.addAll(Utils.toList(generalSettings.getSslInspectionTargets()));
        policyBundle.downloadWhiteList.addAll(Utils.toList(generalSettings.getDownloadWhiteList()));
        policyBundle.sslInspectionEnabled = generalSettings.isSslInspectionEnabled();

        return policyBundle;
    }

    /**
     * Private, so serialization only happens through save and its empty-text check.
     */
    private String toJson() {
        return JsonUtils.toJson(this);
    }

    private static PolicyBundle parse(String json) {
        return JsonUtils.fromJson(json, PolicyBundle.class);
    }

    /**
     * Gives the file name save writes to: ONPPolicyBundle, or ONPPolicyBundle_service when
     * serviceBundle is true.
     */
    public static String bundleName(boolean serviceBundle) {
        return "ONPPolicyBundle" + (serviceBundle ? "_service" : "");
    }

    /**
     * uid is the file name to read, and the key string matches the one save writes with. Returns
     * null for an empty file or any thrown error, logging only the error.
     */
    public static PolicyBundle load(String uid) {
        try {
            String json = FileUtils.readEncryptedTextFile(ContextHolder.getAppContext(), uid, "ONPPolicyBundle6.0.22.0-SNAPSHOT");
            if (!TextUtils.isEmpty(json)) return PolicyBundle.parse(json);
        }
        catch (Throwable error) {
            UrlReputationSdk.LogE("ONPPolicyBundle", "load " + error.toString());
        }
        return null;
    }

    /**
     * Returns the written file name, or null when serialization gives empty text, the encrypted
     * write fails, or something throws.
     */
    public String save(boolean serviceBundle) {
        try {
            String json = toJson();
            if (TextUtils.isEmpty(json)) return null;
            String bundleName = bundleName(serviceBundle);
            if (!FileUtils.writeEncryptedTextFile(ContextHolder.getAppContext(), bundleName, json, "ONPPolicyBundle6.0.22.0-SNAPSHOT")) return null;
            return bundleName;
        }
        catch (Throwable error) {
            UrlReputationSdk.LogE("ONPPolicyBundle", "save " + error.toString());
        }
        return null;
    }

}
