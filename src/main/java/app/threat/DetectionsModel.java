package app.threat;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the per-feature detection flags. The no-argument constructor enables every flag in every
 * group.
 */
public final class DetectionsModel {

    @SerializedName("detections_android")
    private final DetectionsAndroid detectionsAndroid;

    /**
     * detectionsAndroid must be non-null; equals and hashCode dereference it without a check.
     */
    public DetectionsModel(DetectionsAndroid detectionsAndroid) {
        this.detectionsAndroid = detectionsAndroid;
    }

    public DetectionsModel() {
        this(new DetectionsAndroid());
    }

    public DetectionsAndroid getDetectionsAndroid() {
        return detectionsAndroid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DetectionsModel that = (DetectionsModel) o;

        return detectionsAndroid.equals(that.detectionsAndroid);
    }

    @Override
    public int hashCode() {
        return detectionsAndroid.hashCode();
    }

    @Override
    public String toString() {
        return "Detections{" +
                "detectionsAndroid=" + detectionsAndroid +
                '}';
    }

    /**
     * Groups the root, network, properties and apps flags. Only getRoot() is exposed; the other
     * three groups are reachable only through equals, hashCode and toString.
     */
    public static final class DetectionsAndroid {

        @SerializedName("root")
        private final RootDetections root;

        @SerializedName("network")
        private final NetworkDetections network;

        @SerializedName("properties")
        private final PropertiesDetections properties;

        @SerializedName("apps")
        private final AppsDetections apps;

        /**
         * All four groups must be non-null, because equals and hashCode call methods on each one
         * directly.
         */
        public DetectionsAndroid(RootDetections root,
                                 NetworkDetections network,
                                 PropertiesDetections properties,
                                 AppsDetections apps) {
            this.root = root;
            this.network = network;
            this.properties = properties;
            this.apps = apps;
        }

        /**
         * Every group is built with its own no-argument constructor, so every flag starts true.
         */
        public DetectionsAndroid() {
            this(
                    new RootDetections(),
                    new NetworkDetections(),
                    new PropertiesDetections(),
                    new AppsDetections()
            );
        }

        public RootDetections getRoot() {
            return root;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            DetectionsAndroid that = (DetectionsAndroid) o;

            if (!root.equals(that.root)) {
                return false;
            }
            if (!network.equals(that.network)) {
                return false;
            }
            if (!properties.equals(that.properties)) {
                return false;
            }
            return apps.equals(that.apps);
        }

        @Override
        public int hashCode() {
            // Combines the group hashes with the usual 31 multiplier. Group order matters:
            // swapping two groups changes the result.
            int result = root.hashCode();
            result = 31 * result + network.hashCode();
            result = 31 * result + properties.hashCode();
            result = 31 * result + apps.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "DetectionsAndroid{" +
                    "root=" + root +
                    ", network=" + network +
                    ", properties=" + properties +
                    ", apps=" + apps +
                    '}';
        }

        /**
         * Root-detection flags. enabled is kept separate from the seven individual checks; nothing
         * here makes the checks depend on it.
         */
        public static final class RootDetections {

            @SerializedName("enabled")
            private final boolean enabled;

            @SerializedName("su_file_found")
            private final boolean suFileFound;

            @SerializedName("dm_verity_change")
            private final boolean dmVerityChange;

            @SerializedName("partition_rw_permission")
            private final boolean partitionRwPermission;

            @SerializedName("unix_socket_opened")
            private final boolean unixSocketOpened;

            @SerializedName("system_property")
            private final boolean systemProperty;

            @SerializedName("mount_change")
            private final boolean mountChange;

            @SerializedName("magisk_hide")
            private final boolean magiskHide;

            public RootDetections(boolean enabled,
                                  boolean suFileFound,
                                  boolean dmVerityChange,
                                  boolean partitionRwPermission,
                                  boolean unixSocketOpened,
                                  boolean systemProperty,
                                  boolean mountChange,
                                  boolean magiskHide) {
                this.enabled = enabled;
                this.suFileFound = suFileFound;
                this.dmVerityChange = dmVerityChange;
                this.partitionRwPermission = partitionRwPermission;
                this.unixSocketOpened = unixSocketOpened;
                this.systemProperty = systemProperty;
                this.mountChange = mountChange;
                this.magiskHide = magiskHide;
            }

            /**
             * All eight flags true.
             */
            public RootDetections() {
                this(true, true, true, true, true, true, true, true);
            }

            public boolean isDmVerityChange() {
                return dmVerityChange;
            }

            public boolean isMountChange() {
                return mountChange;
            }

            public boolean isPartitionRwPermission() {
                return partitionRwPermission;
            }

            public boolean isSuFileFound() {
                return suFileFound;
            }

            public boolean isSystemProperty() {
                return systemProperty;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }

                RootDetections that = (RootDetections) o;

                if (enabled != that.enabled) {
                    return false;
                }
                if (suFileFound != that.suFileFound) {
                    return false;
                }
                if (dmVerityChange != that.dmVerityChange) {
                    return false;
                }
                if (partitionRwPermission != that.partitionRwPermission) {
                    return false;
                }
                if (unixSocketOpened != that.unixSocketOpened) {
                    return false;
                }
                if (systemProperty != that.systemProperty) {
                    return false;
                }
                if (magiskHide != that.magiskHide) {
                    return false;
                }
                return mountChange == that.mountChange;
            }

            public boolean isUnixSocketOpened() {
                return unixSocketOpened;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public boolean isMagiskHide() {
                return magiskHide;
            }

            @Override
            public int hashCode() {
                // Standard 31-multiplier fold over the eight flags; int overflow wraps. With all
                // flags true the running value goes 1, 32, 993, 30784, 954305, 29583456,
                // 917087137, and then wraps to -1635069824.
                int result = (enabled ? 1 : 0);
                result = 31 * result + (suFileFound ? 1 : 0);
                result = 31 * result + (dmVerityChange ? 1 : 0);
                result = 31 * result + (partitionRwPermission ? 1 : 0);
                result = 31 * result + (unixSocketOpened ? 1 : 0);
                result = 31 * result + (systemProperty ? 1 : 0);
                result = 31 * result + (mountChange ? 1 : 0);
                result = 31 * result + (magiskHide ? 1 : 0);
                return result;
            }

            @Override
            public String toString() {
                // Compact form: "enabled" or "disabled", then one digit per check in the order
                // suFileFound, dmVerityChange, partitionRwPermission, unixSocketOpened,
                // systemProperty, mountChange, magiskHide. The defaults print as "{enabled
                // 1111111}". Changing the order or adding a flag changes every printed value.
                return "{" +
                        (enabled ? "enabled" : "disabled") + " " +
                        (suFileFound ? "1" : "0") +
                        (dmVerityChange ? "1" : "0") +
                        (partitionRwPermission ? "1" : "0") +
                        (unixSocketOpened ? "1" : "0") +
                        (systemProperty ? "1" : "0") +
                        (mountChange ? "1" : "0") +
                        (magiskHide ? "1" : "0") +
                        "}";
            }
        }

        /**
         * Network-detection flags. No getters are defined, so these values are only visible
         * through equals, hashCode and toString.
         */
        public static final class NetworkDetections {

            @SerializedName("enabled")
            private final boolean enabled;

            @SerializedName("tls_downgrade")
            private final boolean tlsDowngrade;

            @SerializedName("ssl_stripping")
            private final boolean sslStripping;

            @SerializedName("certificate_pinning")
            private final boolean certificatePinning;

            @SerializedName("invalid_certificate")
            private final boolean invalidCertificate;

            public NetworkDetections(
                    boolean enabled,
                    boolean tlsDowngrade,
                    boolean sslStripping,
                    boolean certificatePinning,
                    boolean invalidCertificate) {
                this.enabled = enabled;
                this.tlsDowngrade = tlsDowngrade;
                this.sslStripping = sslStripping;
                this.certificatePinning = certificatePinning;
                this.invalidCertificate = invalidCertificate;
            }

            /**
             * All five flags true.
             */
            public NetworkDetections() {
                this(true, true, true, true, true);
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }

                NetworkDetections that = (NetworkDetections) o;

                if (enabled != that.enabled) {
                    return false;
                }
                if (tlsDowngrade != that.tlsDowngrade) {
                    return false;
                }
                if (sslStripping != that.sslStripping) {
                    return false;
                }
                if (certificatePinning != that.certificatePinning) {
                    return false;
                }
                return invalidCertificate == that.invalidCertificate;
            }

            @Override
            public int hashCode() {
                // Same fold as the other groups. With all five flags true: 1, 32, 993, 30784,
                // 954305.
                int result = (enabled ? 1 : 0);
                result = 31 * result + (tlsDowngrade ? 1 : 0);
                result = 31 * result + (sslStripping ? 1 : 0);
                result = 31 * result + (certificatePinning ? 1 : 0);
                result = 31 * result + (invalidCertificate ? 1 : 0);
                return result;
            }

            @Override
            public String toString() {
                // Labels use the annotated snake_case names rather than the Java field names.
                return "Network{" +
                        "enabled=" + enabled +
                        ", tls_downgrade=" + tlsDowngrade +
                        ", ssl_stripping=" + sslStripping +
                        ", certificate_pinning=" + certificatePinning +
                        ", invalid_certificate=" + invalidCertificate +
                        '}';
            }
        }

        /**
         * Device-property detection flags, eleven in all, including enabled. No getters are
         * defined.
         */
        public static final class PropertiesDetections {

            @SerializedName("enabled")
            private final boolean enabled;

            @SerializedName("server_detected_attributes")
            private final boolean serverDetectedAttributes;

            @SerializedName("se_linux_non_enforcing")
            private final boolean seLinuxNonEnforcing;

            @SerializedName("no_screen_lock_protection")
            private final boolean noScreenLockProtection;

            @SerializedName("adb_enabled")
            private final boolean adbEnabled;

            @SerializedName("install_non_market_apps")
            private final boolean installNonMarketApps;

            @SerializedName("security_patch_not_updated")
            private final boolean securityPatchNotUpdated;

            @SerializedName("data_not_encrypted")
            private final boolean dataNotEncrypted;

            @SerializedName("app_version_not_updated")
            private final boolean appVersionNotUpdated;

            @SerializedName("outdated_os_version")
            private final boolean outdatedOsVersion;

            @SerializedName("notifications_disabled")
            private final boolean notificationsDisabled;

            /**
             * Eleven booleans in a row: a swapped argument compiles silently, so match the order
             * to the field list.
             */
            public PropertiesDetections(
                    boolean enabled,
                    boolean serverDetectedAttributes,
                    boolean seLinuxNonEnforcing,
                    boolean noScreenLockProtection,
                    boolean adbEnabled,
                    boolean installNonMarketApps,
                    boolean securityPatchNotUpdated,
                    boolean dataNotEncrypted,
                    boolean appVersionNotUpdated,
                    boolean outdatedOsVersion,
                    boolean notificationsDisabled) {
                this.enabled = enabled;
                this.serverDetectedAttributes = serverDetectedAttributes;
                this.seLinuxNonEnforcing = seLinuxNonEnforcing;
                this.noScreenLockProtection = noScreenLockProtection;
                this.adbEnabled = adbEnabled;
                this.installNonMarketApps = installNonMarketApps;
                this.securityPatchNotUpdated = securityPatchNotUpdated;
                this.dataNotEncrypted = dataNotEncrypted;
                this.appVersionNotUpdated = appVersionNotUpdated;
                this.outdatedOsVersion = outdatedOsVersion;
                this.notificationsDisabled = notificationsDisabled;
            }

            /**
             * All eleven flags true.
             */
            public PropertiesDetections() {
                this(true, true, true, true, true, true, true, true, true, true, true);
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }

                PropertiesDetections that = (PropertiesDetections) o;

                if (enabled != that.enabled) {
                    return false;
                }
                if (serverDetectedAttributes != that.serverDetectedAttributes) {
                    return false;
                }
                if (seLinuxNonEnforcing != that.seLinuxNonEnforcing) {
                    return false;
                }
                if (noScreenLockProtection != that.noScreenLockProtection) {
                    return false;
                }
                if (adbEnabled != that.adbEnabled) {
                    return false;
                }
                if (installNonMarketApps != that.installNonMarketApps) {
                    return false;
                }
                if (securityPatchNotUpdated != that.securityPatchNotUpdated) {
                    return false;
                }
                if (dataNotEncrypted != that.dataNotEncrypted) {
                    return false;
                }
                if (appVersionNotUpdated != that.appVersionNotUpdated) {
                    return false;
                }
                if (outdatedOsVersion != that.outdatedOsVersion) {
                    return false;
                }
                return notificationsDisabled == that.notificationsDisabled;
            }

            @Override
            public int hashCode() {
                // Fold over all eleven flags in field order. A new flag must be added here, to
                // equals and to toString together, or equal objects could hash differently.
                int result = (enabled ? 1 : 0);
                result = 31 * result + (serverDetectedAttributes ? 1 : 0);
                result = 31 * result + (seLinuxNonEnforcing ? 1 : 0);
                result = 31 * result + (noScreenLockProtection ? 1 : 0);
                result = 31 * result + (adbEnabled ? 1 : 0);
                result = 31 * result + (installNonMarketApps ? 1 : 0);
                result = 31 * result + (securityPatchNotUpdated ? 1 : 0);
                result = 31 * result + (dataNotEncrypted ? 1 : 0);
                result = 31 * result + (appVersionNotUpdated ? 1 : 0);
                result = 31 * result + (outdatedOsVersion ? 1 : 0);
                result = 31 * result + (notificationsDisabled ? 1 : 0);
                return result;
            }

            @Override
            public String toString() {
                return "Properties{" +
                        "enabled=" + enabled +
                        ", server_detected_attributes=" + serverDetectedAttributes +
                        ", se_linux_non_enforcing=" + seLinuxNonEnforcing +
                        ", no_screen_lock_protection=" + noScreenLockProtection +
                        ", adb_enabled=" + adbEnabled +
                        ", install_non_market_apps=" + installNonMarketApps +
                        ", security_patch_not_updated=" + securityPatchNotUpdated +
                        ", data_not_encrypted=" + dataNotEncrypted +
                        ", app_version_not_updated=" + appVersionNotUpdated +
                        ", outdated_os_version=" + outdatedOsVersion +
                        ", notifications_disabled=" + notificationsDisabled +
                        '}';
            }
        }

        /**
         * App-detection flags. No getters are defined, so the values are only visible through
         * equals, hashCode and toString.
         */
        public static final class AppsDetections {

            @SerializedName("enabled")
            private final boolean enabled;

            /**
             * The annotated name is upper case while the field is lower case; toString prints the
             * annotated form.
             */
            @SerializedName("ODD")
            private final boolean odd;

            @SerializedName("fast_analysis")
            private final boolean fastAnalysis;

            @SerializedName("app_list_upload")
            private final boolean appListUpload;

            @SerializedName("apk_upload")
            private final boolean apkUpload;

            public AppsDetections(boolean enabled, boolean odd, boolean fastAnalysis, boolean appListUpload, boolean apkUpload) {
                this.enabled = enabled;
                this.odd = odd;
                this.fastAnalysis = fastAnalysis;
                this.appListUpload = appListUpload;
                this.apkUpload = apkUpload;
            }

            /**
             * All five flags true.
             */
            public AppsDetections() {
                this(true, true, true, true, true);
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }

                AppsDetections that = (AppsDetections) o;

                if (enabled != that.enabled) {
                    return false;
                }
                if (odd != that.odd) {
                    return false;
                }
                if (fastAnalysis != that.fastAnalysis) {
                    return false;
                }
                if (appListUpload != that.appListUpload) {
                    return false;
                }
                return apkUpload == that.apkUpload;
            }

            @Override
            public int hashCode() {
                // Same five-flag fold as NetworkDetections: the defaults also hash to 954305, so
                // the two groups alone do not tell default instances apart by hash.
                int result = (enabled ? 1 : 0);
                result = 31 * result + (odd ? 1 : 0);
                result = 31 * result + (fastAnalysis ? 1 : 0);
                result = 31 * result + (appListUpload ? 1 : 0);
                result = 31 * result + (apkUpload ? 1 : 0);
                return result;
            }

            @Override
            public String toString() {
                return "Apps{" +
                        "enabled=" + enabled +
                        ", ODD=" + odd +
                        ", fast_analysis=" + fastAnalysis +
                        ", app_list_upload=" + appListUpload +
                        ", apk_upload=" + apkUpload +
                        '}';
            }
        }
    }
}
