package com.velrino.urlrsdk.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * The URL filtering policy the app builds (UrlFilteringManager) and the SDK pushes to the service
 * (PolicyBundle over the binder), plus the static JNI bridge of urlr-lib that applies it.
 *
 * The service hands the policy to native code as ten values in a fixed order
 * (ServiceAidlImpl.applyNetworkPolicy through PolicyBundle, NativeLoader directly; each reads them
 * under names of its own):
 *  1 allowed hosts (flavour links)   getAllowedApps / getAllowList
 *  2 blocked hosts                   getBlockedApps / getBlockList
 *  3 blocked domains                 getBlockedHosts / getCategoryList
 *  4 blocked category ids            getBlockedCategoryIds / getDefaultAction
 *  5 last update (ms)                getLastUpdateTime / getRiskThreshold
 *  6 filtering enabled               isEnabled / getSafeSearch
 *  7 HTTPS ports                     getTrustedHosts / getMalwareBlocking
 *  8 SSL bypass category ids         getTrustedDomains / getPhishingBlocking
 *  9 gateway address                 getGatewayAddress / getLogging
 * 10 auto connect                    isAutoConnect / getVersion
 */
public class Policy {

    /** Ports whose TLS traffic is inspected when the device configuration names none. */
    public static final List<Integer> DEFAULT_PORTS = Collections.unmodifiableList(Arrays.asList(443, 8443));

    private final long lastUpdate;
    private final boolean enabled;
    private final Set<Integer> blockedCategories;
    private final Set<String> links;
    private final GeneralSettings generalSettings;
    private final int detectMode;
    private final List<Integer> httpsPorts;
    private final List<String> saseVendors;
    private final boolean saseVendorsOnly;
    private final List<ServerEntry> servers;

    private Policy(Builder b) {
        lastUpdate = b.lastUpdate;
        enabled = b.enabled;
        blockedCategories = Collections.unmodifiableSet(new LinkedHashSet<>(b.blockedCategories));
        links = Collections.unmodifiableSet(new LinkedHashSet<>(b.links));
        generalSettings = b.generalSettings;
        detectMode = b.detectMode;
        httpsPorts = Collections.unmodifiableList(new ArrayList<>(b.httpsPorts));
        saseVendors = Collections.unmodifiableList(new ArrayList<>(b.saseVendors));
        saseVendorsOnly = b.saseVendorsOnly;
        servers = Collections.unmodifiableList(new ArrayList<>(b.servers));
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public long getLastUpdateTime() {
        return lastUpdate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Set<Integer> getBlockedCategories() {
        return blockedCategories;
    }

    public int[] getBlockedCategoryIds() {
        return toInts(blockedCategories);
    }

    public GeneralSettings getGeneralSettings() {
        return generalSettings;
    }

    public List<ServerEntry> getServers() {
        return servers;
    }

    /** The SASE server with this id, or null. */
    public ServerEntry findServer(String id) {
        for (ServerEntry entry : servers) {
            if (entry.id != null && entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /** Proxy routing rules for the SASE proxies: the allowed vendor ids as a JSON object. */
    public String getProxyRules() {
        try {
            JSONObject rules = new JSONObject();
            rules.put("vendors", new JSONArray(saseVendors));
            rules.put("vendorsOnly", saseVendorsOnly);
            return rules.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public int getTimeoutSeconds() {
        return 30;
    }

    public boolean isAutoConnect() {
        return false;
    }

    public Collection<String> getAllowedApps() {
        return links;
    }

    public Collection<String> getBlockedApps() {
        return Collections.emptyList();
    }

    public Collection<String> getBlockedHosts() {
        return Collections.emptyList();
    }

    public String getGatewayAddress() {
        return null;
    }

    public int[] getTrustedHosts() {
        return toInts(httpsPorts);
    }

    public int[] getTrustedDomains() {
        return toInts(generalSettings.sslBypassCategoryIds);
    }

    /** Zero-phishing follows this flag in the service (PolicyBundle.loggingEnabled). */
    public boolean isLoggingEnabled() {
        return enabled;
    }

    /** Port-scan detection follows this flag in the service (PolicyBundle.reportingEnabled). */
    public boolean isReportingEnabled() {
        return detectMode != 0;
    }

    public ScanDocumentMode getCppInfo() {
        return ScanDocumentMode.scan_document_mode_reputation;
    }

    public Collection<String> getExcludedDomains() {
        return Collections.emptyList();
    }

    public Collection<String> getExcludedSubnets() {
        return Collections.emptyList();
    }

    public TunnelSettings2 getTunnelSettings() {
        return new TunnelSettings2();
    }

    // The same ten values under the names NativeLoader.getReputation reads them by.
    public Collection<String> getAllowList() {
        return getAllowedApps();
    }

    public Collection<String> getBlockList() {
        return getBlockedApps();
    }

    public Collection<String> getCategoryList() {
        return getBlockedHosts();
    }

    public int[] getDefaultAction() {
        return getBlockedCategoryIds();
    }

    public long getRiskThreshold() {
        return getLastUpdateTime();
    }

    public boolean getSafeSearch() {
        return isEnabled();
    }

    public int[] getMalwareBlocking() {
        return getTrustedHosts();
    }

    public int[] getPhishingBlocking() {
        return getTrustedDomains();
    }

    public String getLogging() {
        String gateway = getGatewayAddress();
        return gateway == null ? "" : gateway;
    }

    public boolean getVersion() {
        return isAutoConnect();
    }

    /**
     * Equal in every value; with ignoreUpdateTime the last-update stamps may differ.
     */
    public boolean isSameAs(Policy other, boolean ignoreUpdateTime) {
        if (other == null) {
            return false;
        }
        return (ignoreUpdateTime || lastUpdate == other.lastUpdate)
                && enabled == other.enabled
                && blockedCategories.equals(other.blockedCategories)
                && links.equals(other.links)
                && generalSettings.equals(other.generalSettings)
                && detectMode == other.detectMode
                && httpsPorts.equals(other.httpsPorts)
                && saseVendors.equals(other.saseVendors)
                && saseVendorsOnly == other.saseVendorsOnly
                && servers.equals(other.servers);
    }

    @Override
    public String toString() {
        return "enabled=" + enabled + " categories=" + blockedCategories + " links=" + links.size()
                + " ssl=" + generalSettings.sslInspection + " detectMode=" + detectMode
                + " ports=" + httpsPorts + " servers=" + servers.size() + " lastUpdate=" + lastUpdate;
    }

    /** Loose check used before IP range parsing: "address/prefix" with a numeric prefix. */
    public static boolean isCidr(String subnet) {
        if (TextUtils.isEmpty(subnet)) {
            return false;
        }
        String[] parts = subnet.split("/");
        return parts.length == 2 && !parts[0].isEmpty() && TextUtils.isDigitsOnly(parts[1]) && !parts[1].isEmpty();
    }

    /** A SASE server entry from its JSON (the form ServerEntry.toJson writes). */
    public static ServerEntry parse(JSONObject json) {
        return ServerEntry.fromJson(json);
    }

    private static int[] toInts(Collection<Integer> values) {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer v : values) {
            result[i++] = v;
        }
        return result;
    }

    public static class Builder {
        private long lastUpdate = System.currentTimeMillis();
        private boolean enabled;
        private Set<Integer> blockedCategories = new LinkedHashSet<>();
        private Set<String> links = new LinkedHashSet<>();
        private GeneralSettings generalSettings = new GeneralSettings.UrlFilter().build();
        private int detectMode;
        private List<Integer> httpsPorts = DEFAULT_PORTS;
        private List<String> saseVendors = new ArrayList<>();
        private boolean saseVendorsOnly;
        private List<ServerEntry> servers = new ArrayList<>();

        public Builder() {
        }

        /** A copy of policy; its last-update stamp is renewed, so the copy counts as newer. */
        public Builder(Policy policy) {
            enabled = policy.enabled;
            blockedCategories = new LinkedHashSet<>(policy.blockedCategories);
            links = new LinkedHashSet<>(policy.links);
            generalSettings = policy.generalSettings;
            detectMode = policy.detectMode;
            httpsPorts = policy.httpsPorts;
            saseVendors = policy.saseVendors;
            saseVendorsOnly = policy.saseVendorsOnly;
            servers = policy.servers;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setBlockedCategories(Set<Integer> categories) {
            this.blockedCategories = new LinkedHashSet<>(categories);
            return this;
        }

        public Builder setLinks(Set<String> links) {
            this.links = new LinkedHashSet<>(links);
            return this;
        }

        public Builder setGeneralSettings(GeneralSettings settings) {
            this.generalSettings = settings;
            return this;
        }

        public Builder setDetectMode(int detectMode) {
            this.detectMode = detectMode;
            return this;
        }

        public Builder setHttpsPorts(List<Integer> ports) {
            this.httpsPorts = ports;
            return this;
        }

        public Builder setSaseVendors(List<String> vendors, boolean vendorsOnly) {
            this.saseVendors = vendors;
            this.saseVendorsOnly = vendorsOnly;
            return this;
        }

        public Builder setServers(List<ServerEntry> servers) {
            this.servers = servers;
            return this;
        }

        public Policy build() {
            return new Policy(this);
        }
    }

    /**
     * The inspection settings of the policy. Built through UrlFilter; PolicyBundle reads the
     * getters below.
     */
    public static class GeneralSettings {
        private final boolean sslInspection;
        private final List<Integer> sslBypassCategoryIds;
        private final List<Integer> sslExclusiveInspectionCategoryIds;
        private final List<String> sslBypassTargets;
        private final int sslInspectionMinimalRisk;

        private GeneralSettings(UrlFilter f) {
            sslInspection = f.sslInspection;
            sslBypassCategoryIds = Collections.unmodifiableList(new ArrayList<>(f.sslBypassCategoryIds));
            sslExclusiveInspectionCategoryIds = Collections.unmodifiableList(new ArrayList<>(f.sslExclusiveInspectionCategoryIds));
            sslBypassTargets = Collections.unmodifiableList(new ArrayList<>(f.sslBypassTargets));
            sslInspectionMinimalRisk = f.sslInspectionMinimalRisk;
        }

        public boolean isSslInspectionEnabled() {
            return sslInspection;
        }

        public boolean getReportInterval() {
            return false;
        }

        public boolean isProxyEnabled() {
            return false;
        }

        public boolean isProxyAuthRequired() {
            return false;
        }

        public boolean isDnsOverride() {
            return false;
        }

        public boolean isDnsFallback() {
            return false;
        }

        public int getDnsCacheSize() {
            return 0;
        }

        public List<String> getDnsServers() {
            return Collections.emptyList();
        }

        public Collection<String> getDnsSearchDomains() {
            return Collections.emptyList();
        }

        public Collection<String> getSslBypassTargets() {
            return sslBypassTargets;
        }

        public Collection<String> getSslExcludedCategories() {
            return toStrings(sslExclusiveInspectionCategoryIds);
        }

        public Collection<String> getSslBypassCategories() {
            return toStrings(sslBypassCategoryIds);
        }

        public Collection<String> getSslInspectionTargets() {
            return Collections.emptyList();
        }

        public Collection<String> getDownloadWhiteList() {
            return Collections.emptyList();
        }

        public int getSslInspectionMinimalRisk() {
            return sslInspectionMinimalRisk;
        }

        private static Collection<String> toStrings(Collection<Integer> ids) {
            List<String> result = new ArrayList<>();
            for (Integer id : ids) {
                result.add(String.valueOf(id));
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof GeneralSettings)) {
                return false;
            }
            GeneralSettings g = (GeneralSettings) o;
            return sslInspection == g.sslInspection
                    && sslBypassCategoryIds.equals(g.sslBypassCategoryIds)
                    && sslExclusiveInspectionCategoryIds.equals(g.sslExclusiveInspectionCategoryIds)
                    && sslBypassTargets.equals(g.sslBypassTargets)
                    && sslInspectionMinimalRisk == g.sslInspectionMinimalRisk;
        }

        @Override
        public int hashCode() {
            return Objects.hash(sslInspection, sslBypassCategoryIds, sslBypassTargets, sslInspectionMinimalRisk);
        }

        /** Builder of GeneralSettings, empty or from an existing one. */
        public static class UrlFilter {
            private boolean sslInspection;
            private List<Integer> sslBypassCategoryIds = new ArrayList<>();
            private List<Integer> sslExclusiveInspectionCategoryIds = new ArrayList<>();
            private List<String> sslBypassTargets = new ArrayList<>();
            private int sslInspectionMinimalRisk;

            public UrlFilter() {
            }

            public UrlFilter(GeneralSettings settings) {
                sslInspection = settings.sslInspection;
                sslBypassCategoryIds = settings.sslBypassCategoryIds;
                sslExclusiveInspectionCategoryIds = settings.sslExclusiveInspectionCategoryIds;
                sslBypassTargets = settings.sslBypassTargets;
                sslInspectionMinimalRisk = settings.sslInspectionMinimalRisk;
            }

            public UrlFilter setSslInspection(boolean on) {
                sslInspection = on;
                return this;
            }

            public UrlFilter setSslBypassCategoryIds(List<Integer> ids) {
                sslBypassCategoryIds = ids;
                return this;
            }

            public UrlFilter setSslExclusiveInspectionCategoryIds(List<Integer> ids) {
                sslExclusiveInspectionCategoryIds = ids;
                return this;
            }

            public UrlFilter setSslBypassTargets(List<String> targets) {
                sslBypassTargets = targets;
                return this;
            }

            public UrlFilter setSslInspectionMinimalRisk(int risk) {
                sslInspectionMinimalRisk = risk;
                return this;
            }

            public GeneralSettings build() {
                return new GeneralSettings(this);
            }
        }
    }

    /** Tunnel split settings; the ONP tunnel carries everything (mode 0, no includes or excludes). */
    public static class TunnelSettings2 {
        public int getMode() {
            return 0;
        }

        public Collection<String> getIncludes() {
            return Collections.emptyList();
        }

        public Collection<String> getExcludes() {
            return Collections.emptyList();
        }
    }

    /** How a downloaded document is checked; CPPDescription is the id native code keys it by. */
    public enum ScanDocumentMode {
        scan_document_mode_reputation("reputation"),
        scan_document_mode_te("te");

        private final String description;

        ScanDocumentMode(String description) {
            this.description = description;
        }

        public String CPPDescription() {
            return description;
        }
    }

    /** Kind of a SASE server entry. */
    public enum ServerType {
        Unknown(-1, "Unknown"),
        HTTPProxy(0, "HTTP proxy"),
        WireGuard(1, "WireGuard");

        private final int value;
        private final String description;

        ServerType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public static ServerType fromInt(int value) {
            for (ServerType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return Unknown;
        }

        public int value() {
            return value;
        }

        public String description() {
            return description;
        }
    }

    /** How a SASE proxy authenticates upstream (SaseFacade.createSocketProvider). */
    public enum AuthType {
        mHTTPBasic,
        mHTTPJwt,
        mTlsSCEP
    }

    /**
     * One SASE server (secure web gateway proxy or WireGuard peer). The SDK reads the vendor id as
     * id and the authentication data as credentials; the proxy package reads the same values as
     * name/account and authData, and whether the proxy is reached over TLS as useSsl or options.
     */
    public static class ServerEntry {
        public final String id;
        public final String name;
        public final String account;
        public final ServerType type;
        public final String host;
        public final int port;
        public final AuthType authType;
        public final String credentials;
        public final String authData;
        public final boolean options;
        public final boolean useSsl;
        public final boolean enabled;

        public ServerEntry(String id, ServerType type, String host, int port, AuthType authType,
                           String credentials, boolean useSsl, boolean enabled) {
            this.id = id;
            this.name = id;
            this.account = id;
            this.type = type;
            this.host = host;
            this.port = port;
            this.authType = authType;
            this.credentials = credentials;
            this.authData = credentials;
            this.options = useSsl;
            this.useSsl = useSsl;
            this.enabled = enabled;
        }

        static ServerEntry fromJson(JSONObject json) {
            return new ServerEntry(
                    json.optString("id"),
                    ServerType.fromInt(json.optInt("type", ServerType.HTTPProxy.value())),
                    json.optString("host"),
                    json.optInt("port", -1),
                    AuthType.valueOf(json.optString("authType", AuthType.mHTTPBasic.name())),
                    json.optString("credentials", null),
                    json.optBoolean("useSsl", false),
                    json.optBoolean("enabled", true));
        }

        /** JSON of the entry; withSecrets false leaves the credentials out (for logs and status). */
        public String toJson(boolean withSecrets) {
            try {
                JSONObject json = new JSONObject();
                json.put("id", id);
                json.put("type", type.value());
                json.put("host", host);
                json.put("port", port);
                json.put("authType", authType.name());
                if (withSecrets && credentials != null) {
                    json.put("credentials", credentials);
                }
                json.put("useSsl", useSsl);
                json.put("enabled", enabled);
                return json.toString();
            } catch (Exception e) {
                return "{}";
            }
        }

        /** The form VpnServiceLauncher sends to the service (true) or logs (false). */
        public String format(boolean forLog) {
            return toJson(!forLog);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ServerEntry && toJson(true).equals(((ServerEntry) o).toJson(true));
        }

        @Override
        public int hashCode() {
            return toJson(true).hashCode();
        }
    }

    // JNI bridge into urlr-lib (loaded by ServiceAidlImpl.loadNatives or NativeLoader).
    public static native void setPolicy(String[] allowedHosts, String[] blockedHosts, String[] blockedDomains,
                                        int[] blockedCategories, long lastUpdate, boolean enabled,
                                        int[] httpsPorts, int[] sslBypassCategories, String gateway, boolean autoConnect);

    public static native void setIPv4Excluded(String[] subnets);

    public static native void setIPv6Excluded(String[] subnets);

    public static native boolean setRootCA(String certificatePem, String keyPem);

    public static native String signCSR(String csrPem);

    public static native boolean getSocks5Mode();

    public static native void setSocks5Mode(boolean on);

    public static native void setPortScanDetection(boolean on);

    public static native void setSSLPolicy(boolean enabled, boolean decryptMode, boolean inspectCategories,
                                           boolean alertOnly, boolean blockUntrusted, boolean ignoreErrors,
                                           String[] bypassHosts, int[] bypassIps, int[] bypassCategories,
                                           String[] bypassApps, String[] bypassDomains, String[] bypassCertNames,
                                           String[] clientCertificates);

    public static native void enableDownloadThreatCloudScan(String mode, String[] apps, String[] extensions);

    public static native void setAppDownloadPolicy(boolean enabled, String[] allowed, String[] blocked);

    public static native void setDownloadMaxRisk(int risk);

    public static native void setDCUrlReputation(String json);

    public static native void setForceSafeSearch(boolean on);

    public static native void appExclusionsAdd(String packageName);

    public static native void appExclusionsDel(String packageName);

    public static native void appExclusionsClear();
}
