/*
 * Holds a tree of on/off switches for detection checks, mapped to and from JSON by Gson.
 * Detections wraps one DetectionsAndroid, which groups four immutable sets of booleans named Root,
 * Network, Properties and Apps. Every field is final and set once in a constructor, so changing a
 * setting means building a new object, which the copy methods do from a full list of arguments.
 * The no-argument constructors cascade down the tree and switch every flag on. equals, hashCode
 * and toString recurse from the top object into each group, so two trees are equal only when every
 * flag in every group matches.
 */
package com.gallarix.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable wrapper around a single DetectionsAndroid; the class is final, so the exact-class
 * check in equals never meets a subclass.
 */
public final class Detections {

    /**
     * Gson reads and writes this field under the key given here instead of the Java field name;
     * the field is final, so after construction only reflection such as Gson's can set it.
     */
    @SerializedName("detections_android")
    private final DetectionsAndroid detectionsAndroid;

    /**
     * Builds the all-enabled default by passing a DetectionsAndroid whose groups all start true.
     * When Gson deserializes, it calls this no-argument constructor first, so any key missing from
     * the JSON keeps its default of true rather than becoming false.
     */
    public Detections() {
        this(new DetectionsAndroid());
    }

    /**
     * Stores the reference as given, with no null check; equals and hashCode call methods on this
     * field, so passing null makes them throw NullPointerException.
     */
    public Detections(DetectionsAndroid detectionsAndroid) {
        this.detectionsAndroid = detectionsAndroid;
    }

    /**
     * Ignores this instance's state entirely: the result is a new Detections around the argument,
     * so the caller must pass the full replacement value.
     */
    public final Detections copy(DetectionsAndroid detectionsAndroid) {
        return new Detections(detectionsAndroid);
    }

    /**
     * Equal only to another object of exactly this class whose DetectionsAndroid is equal; a null
     * argument or any other class gives false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other != null) {
                Class otherClass = other.getClass();
                // Compares Class objects by identity rather than using instanceof, which keeps
                // equality symmetric; with a final class this admits only Detections itself.
                if (Detections.class == otherClass) {
                    Detections detections = (Detections) other;
                    // Delegates to DetectionsAndroid.equals, which walks all four groups flag by
                    // flag.
                    if (this.detectionsAndroid.equals(detections.detectionsAndroid)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public final DetectionsAndroid getDetectionsAndroid() {
        return this.detectionsAndroid;
    }

    /**
     * Returns the child's hash unchanged, which matches equals comparing only that child; like
     * equals, it needs detectionsAndroid to be non-null.
     */
    public int hashCode() {
        return this.detectionsAndroid.hashCode();
    }

    /**
     * Embeds the child's toString, so the output nests the text of all four groups.
     */
    public String toString() {
        return "Detections{detectionsAndroid=" + this.detectionsAndroid + "}";
    }

    /**
     * Groups the four check categories; each group's JSON key is its field name (root, network,
     * properties, apps), since none carries a SerializedName annotation.
     */
    public static final class DetectionsAndroid {

        private final Root root;
        private final Network network;
        private final Properties properties;
        private final Apps apps;

        /**
         * Keeps the four references as given, unchecked for null; equals and hashCode later
         * dereference each one.
         */
        public DetectionsAndroid(Root root, Network network, Properties properties, Apps apps) {
            this.root = root;
            this.network = network;
            this.properties = properties;
            this.apps = apps;
        }

        /**
         * Builds each group with its own no-argument constructor, so every flag in the tree starts
         * as true.
         */
        public DetectionsAndroid() {
            this(new Root(),
                    new Network(),
                    new Properties(),
                    new Apps());
        }

        /**
         * Like the other copy methods, takes every component as an argument and reads nothing from
         * the receiver.
         */
        public final DetectionsAndroid copy(Root root, Network network, Properties properties, Apps apps) {
            return new DetectionsAndroid(
                    root,
                    network,
                    properties,
                    apps);
        }

        /**
         * Compares the groups in the order root, network, properties, apps and stops at the first
         * mismatch; all four must be equal for true.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other != null) {
                    Class otherClass = other.getClass();
                    if (DetectionsAndroid.class == otherClass) {
                        DetectionsAndroid android = (DetectionsAndroid) other;
                        if (this.root.equals(android.root)) {
                            if (this.network.equals(android.network)) {
                                if (this.properties.equals(android.properties)) {
                                    if (this.apps.equals(android.apps)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }

                return false;
            }
        }

        public final Apps getApps() {
            return this.apps;
        }

        public final Network getNetwork() {
            return this.network;
        }

        public final Properties getProperties() {
            return this.properties;
        }

        public final Root getRoot() {
            return this.root;
        }

        /**
         * Standard base-31 combination: the result is root*31^3 + network*31^2 + properties*31 +
         * apps in int arithmetic, where overflow simply wraps. Equal objects hash equally, since
         * the same four child hashes go into the same formula.
         */
        public int hashCode() {
            int result = this.root.hashCode();
            result = result * 31 + this.network.hashCode();
            result = result * 31 + this.properties.hashCode();
            result = result * 31 + this.apps.hashCode();
            return result;
        }

        /**
         * Root's part comes out in its compact digit form, while the other three groups print as
         * name=value lists.
         */
        public String toString() {
            return "DetectionsAndroid{root=" + this.root + ", network=" + this.network + ", properties=" + this.properties + ", apps=" + this.apps + "}";
        }

        /**
         * Switches for the app checks; Gson maps each field to a JSON key equal to its Java name,
         * such as fast_analysis or apk_upload, since no field here is annotated.
         */
        public static final class Apps {
            private final boolean enabled;
            /**
             * ODD is an ordinary flag like the others: stored, compared, hashed and printed in
             * second position.
             */
            private final boolean ODD;
            private final boolean fast_analysis;
            private final boolean app_list_upload;
            private final boolean apk_upload;

            /**
             * Argument order is enabled, ODD, fast_analysis, app_list_upload, apk_upload; copy,
             * equals, hashCode and toString all follow that same order.
             */
            public Apps(boolean enabled, boolean ODD, boolean fast_analysis, boolean app_list_upload, boolean apk_upload) {
                this.enabled = enabled;
                this.ODD = ODD;
                this.fast_analysis = fast_analysis;
                this.app_list_upload = app_list_upload;
                this.apk_upload = apk_upload;
            }

            /**
             * All five flags start true.
             */
            public Apps() {
                this(true,
                        true,
                        true,
                        true,
                        true);
            }

            /**
             * Builds a fresh Apps from the five arguments only; to change one flag, the caller
             * reads the other four from the getters and passes them back.
             */
            public final Apps copy(boolean enabled, boolean ODD, boolean fast_analysis, boolean app_list_upload, boolean apk_upload) {
                return new Apps(
                        enabled,
                        ODD,
                        fast_analysis,
                        app_list_upload,
                        apk_upload);
            }

            /**
             * True only for another Apps with all five flags equal; the nested ifs fall through to
             * false at the first flag that differs.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    if (other != null) {
                        Class otherClass = other.getClass();
                        if (Apps.class == otherClass) {
                            Apps apps = (Apps) other;
                            if (this.enabled == apps.enabled) {
                                if (this.ODD == apps.ODD) {
                                    if (this.fast_analysis == apps.fast_analysis) {
                                        if (this.app_list_upload == apps.app_list_upload) {
                                            if (this.apk_upload == apps.apk_upload) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return false;
                }
            }

            public final boolean getApk_upload() {
                return this.apk_upload;
            }

            public final boolean getApp_list_upload() {
                return this.app_list_upload;
            }

            public final boolean getEnabled() {
                return this.enabled;
            }

            public final boolean getFast_analysis() {
                return this.fast_analysis;
            }

            public final boolean getODD() {
                return this.ODD;
            }

            /**
             * Treats each flag as 1 or 0 and folds them with base 31, giving enabled the highest
             * weight, 31^4. Example: all five true gives ((((1*31+1)*31+1)*31+1)*31+1) = 954305,
             * all false gives 0, and only enabled true gives 923521.
             */
            public int hashCode() {
                return ((((this.enabled ? 1 : 0) * 31 + (this.ODD ? 1 : 0)) * 31 + (this.fast_analysis ? 1 : 0)) * 31
                        + (this.app_list_upload ? 1 : 0)) * 31 + (this.apk_upload ? 1 : 0);
            }

            /**
             * Prints every flag as name=value in constructor order.
             */
            public String toString() {
                return "Apps{enabled=" + this.enabled + ", ODD=" + this.ODD + ", fast_analysis=" + this.fast_analysis + ", app_list_upload=" + this.app_list_upload + ", apk_upload=" + this.apk_upload + "}";
            }
        }

        /**
         * Switches for device property checks, eleven flags counting enabled; as in Apps, each
         * JSON key is the field's own name.
         */
        public static final class Properties {
            private final boolean enabled;
            private final boolean server_detected_attributes;
            private final boolean se_linux_non_enforcing;
            private final boolean no_screen_lock_protection;
            private final boolean adb_enabled;
            private final boolean install_non_market_apps;
            private final boolean security_patch_not_updated;
            private final boolean data_not_encrypted;
            private final boolean app_version_not_updated;
            private final boolean outdated_os_version;
            private final boolean notifications_disabled;

            /**
             * Takes eleven booleans in a row, so the compiler cannot catch two swapped arguments;
             * callers must follow the parameter order exactly.
             */
            public Properties(boolean enabled, boolean server_detected_attributes, boolean se_linux_non_enforcing, boolean no_screen_lock_protection, boolean adb_enabled, boolean install_non_market_apps, boolean security_patch_not_updated, boolean data_not_encrypted, boolean app_version_not_updated, boolean outdated_os_version, boolean notifications_disabled) {
                this.enabled = enabled;
                this.server_detected_attributes = server_detected_attributes;
                this.se_linux_non_enforcing = se_linux_non_enforcing;
                this.no_screen_lock_protection = no_screen_lock_protection;
                this.adb_enabled = adb_enabled;
                this.install_non_market_apps = install_non_market_apps;
                this.security_patch_not_updated = security_patch_not_updated;
                this.data_not_encrypted = data_not_encrypted;
                this.app_version_not_updated = app_version_not_updated;
                this.outdated_os_version = outdated_os_version;
                this.notifications_disabled = notifications_disabled;
            }

            /**
             * All eleven flags start true.
             */
            public Properties() {
                this(true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true);
            }

            /**
             * Does the same as the constructor but is reached through an existing instance, whose
             * own values are not used.
             */
            public final Properties copy(boolean enabled, boolean server_detected_attributes, boolean se_linux_non_enforcing, boolean no_screen_lock_protection, boolean adb_enabled, boolean install_non_market_apps, boolean security_patch_not_updated, boolean data_not_encrypted, boolean app_version_not_updated, boolean outdated_os_version, boolean notifications_disabled) {
                return new Properties(
                        enabled,
                        server_detected_attributes,
                        se_linux_non_enforcing,
                        no_screen_lock_protection,
                        adb_enabled,
                        install_non_market_apps,
                        security_patch_not_updated,
                        data_not_encrypted,
                        app_version_not_updated,
                        outdated_os_version,
                        notifications_disabled);
            }

            /**
             * Checks the eleven flags one after another in declaration order and returns false at
             * the first difference.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    if (other != null) {
                        Class otherClass = other.getClass();
                        if (Properties.class == otherClass) {
                            Properties properties = (Properties) other;
                            if (this.enabled == properties.enabled) {
                                if (this.server_detected_attributes == properties.server_detected_attributes) {
                                    if (this.se_linux_non_enforcing == properties.se_linux_non_enforcing) {
                                        if (this.no_screen_lock_protection == properties.no_screen_lock_protection) {
                                            if (this.adb_enabled == properties.adb_enabled) {
                                                if (this.install_non_market_apps == properties.install_non_market_apps) {
                                                    if (this.security_patch_not_updated == properties.security_patch_not_updated) {
                                                        if (this.data_not_encrypted == properties.data_not_encrypted) {
                                                            if (this.app_version_not_updated == properties.app_version_not_updated) {
                                                                if (this.outdated_os_version == properties.outdated_os_version) {
                                                                    if (this.notifications_disabled == properties.notifications_disabled) {
                                                                        return true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return false;
                }
            }

            public final boolean getAdb_enabled() {
                return this.adb_enabled;
            }

            public final boolean getApp_version_not_updated() {
                return this.app_version_not_updated;
            }

            public final boolean getData_not_encrypted() {
                return this.data_not_encrypted;
            }

            public final boolean getEnabled() {
                return this.enabled;
            }

            public final boolean getInstall_non_market_apps() {
                return this.install_non_market_apps;
            }

            public final boolean getNo_screen_lock_protection() {
                return this.no_screen_lock_protection;
            }

            public final boolean getNotifications_disabled() {
                return this.notifications_disabled;
            }

            public final boolean getOutdated_os_version() {
                return this.outdated_os_version;
            }

            public final boolean getSe_linux_non_enforcing() {
                return this.se_linux_non_enforcing;
            }

            public final boolean getSecurity_patch_not_updated() {
                return this.security_patch_not_updated;
            }

            public final boolean getServer_detected_attributes() {
                return this.server_detected_attributes;
            }

            /**
             * Applies the same base-31 fold to eleven 1-or-0 terms, giving enabled the weight
             * 31^10. That weight is far beyond the int range (31^7 already exceeds 2^31), so the
             * arithmetic wraps, but equal objects still produce the same value, which is all
             * hashCode must guarantee.
             */
            public int hashCode() {
                return ((((((((((this.enabled ? 1 : 0) * 31 + (this.server_detected_attributes ? 1 : 0)) * 31
                        + (this.se_linux_non_enforcing ? 1 : 0)) * 31 + (this.no_screen_lock_protection ? 1 : 0)) * 31
                        + (this.adb_enabled ? 1 : 0)) * 31 + (this.install_non_market_apps ? 1 : 0)) * 31
                        + (this.security_patch_not_updated ? 1 : 0)) * 31 + (this.data_not_encrypted ? 1 : 0)) * 31
                        + (this.app_version_not_updated ? 1 : 0)) * 31 + (this.outdated_os_version ? 1 : 0)) * 31
                        + (this.notifications_disabled ? 1 : 0);
            }

            /**
             * Lists all eleven flags as name=value in declaration order.
             */
            public String toString() {
                return "Properties{enabled=" + this.enabled + ", server_detected_attributes=" + this.server_detected_attributes + ", se_linux_non_enforcing=" + this.se_linux_non_enforcing + ", no_screen_lock_protection=" + this.no_screen_lock_protection + ", adb_enabled=" + this.adb_enabled + ", install_non_market_apps=" + this.install_non_market_apps + ", security_patch_not_updated=" + this.security_patch_not_updated + ", data_not_encrypted=" + this.data_not_encrypted + ", app_version_not_updated=" + this.app_version_not_updated + ", outdated_os_version=" + this.outdated_os_version + ", notifications_disabled=" + this.notifications_disabled + "}";
            }
        }

        /**
         * Switches for the root checks. Unlike the other groups, seven fields carry explicit JSON
         * keys held in the KEY_ constants, so Java names such as suFileFound differ from the keys
         * Gson uses; only enabled is keyed by its own name.
         */
        public static final class Root {

            /**
             * Public so other code can use the same key strings; changing one changes the JSON key
             * read and written for its field.
             */
            public static final String KEY_SU_FILE_FOUND = "su_file_found";
            public static final String KEY_SYSTEM_PROPERTY = "system_property";
            public static final String KEY_PARTITION_RW_PERMISSION = "partition_rw_permission";
            public static final String KEY_DM_VERITY_CHANGE = "dm_verity_change";
            public static final String KEY_UNIX_SOCKET_OPENED = "unix_socket_opened";
            public static final String KEY_MOUNT_CHANGE = "mount_change";
            /**
             * Supplies the key for the detectMagiskHide field; no field carries this constant's
             * own name.
             */
            public static final String KEY_MAGISK_CHANGE = "magisk_hide";
            /**
             * Read through isEnabled rather than through a get-prefixed getter.
             */
            private final boolean enabled;

            @SerializedName(KEY_SU_FILE_FOUND)
            private final boolean suFileFound;

            @SerializedName(KEY_DM_VERITY_CHANGE)
            private final boolean dmVerityChange;

            @SerializedName(KEY_PARTITION_RW_PERMISSION)
            private final boolean partitionRWPermission;

            @SerializedName(KEY_UNIX_SOCKET_OPENED)
            private final boolean unixSocketOpened;

            @SerializedName(KEY_SYSTEM_PROPERTY)
            private final boolean systemProperty;

            @SerializedName(KEY_MOUNT_CHANGE)
            private final boolean mountChange;

            /**
             * Read through shouldDetectMagiskHide; there is no getDetectMagiskHide.
             */
            @SerializedName(KEY_MAGISK_CHANGE)
            private final boolean detectMagiskHide;

            /**
             * Parameter order differs from the order of the KEY_ constants: enabled, suFileFound,
             * dmVerityChange, partitionRWPermission, unixSocketOpened, systemProperty,
             * mountChange, detectMagiskHide. Callers must follow this order.
             */
            public Root(boolean enabled, boolean suFileFound, boolean dmVerityChange, boolean partitionRWPermission, boolean unixSocketOpened, boolean systemProperty, boolean mountChange, boolean detectMagiskHide) {
                this.enabled = enabled;
                this.suFileFound = suFileFound;
                this.dmVerityChange = dmVerityChange;
                this.partitionRWPermission = partitionRWPermission;
                this.unixSocketOpened = unixSocketOpened;
                this.systemProperty = systemProperty;
                this.mountChange = mountChange;
                this.detectMagiskHide = detectMagiskHide;
            }

            /**
             * All eight flags start true.
             */
            public Root() {
                this(true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        true);
            }

            /**
             * Builds a new Root solely from the eight arguments, in constructor order.
             */
            public final Root copy(boolean enabled, boolean suFileFound, boolean dmVerityChange, boolean partitionRWPermission, boolean unixSocketOpened, boolean systemProperty, boolean mountChange, boolean detectMagiskHide) {
                return new Root(
                        enabled,
                        suFileFound,
                        dmVerityChange,
                        partitionRWPermission,
                        unixSocketOpened,
                        systemProperty,
                        mountChange,
                        detectMagiskHide);
            }

            /**
             * True only for another Root with all eight flags equal. The checks here test
             * detectMagiskHide before mountChange, unlike the constructor, but since every flag
             * must match, that order does not change the result.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    if (other != null) {
                        Class otherClass = other.getClass();
                        if (Root.class == otherClass) {
                            Root root = (Root) other;
                            if (this.enabled == root.enabled) {
                                if (this.suFileFound == root.suFileFound) {
                                    if (this.dmVerityChange == root.dmVerityChange) {
                                        if (this.partitionRWPermission == root.partitionRWPermission) {
                                            if (this.unixSocketOpened == root.unixSocketOpened) {
                                                if (this.systemProperty == root.systemProperty) {
                                                    if (this.detectMagiskHide == root.detectMagiskHide) {
                                                        if (this.mountChange == root.mountChange) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return false;
                }
            }

            public final boolean getDmVerityChange() {
                return this.dmVerityChange;
            }

            public final boolean getMountChange() {
                return this.mountChange;
            }

            public final boolean getPartitionRWPermission() {
                return this.partitionRWPermission;
            }

            public final boolean getSuFileFound() {
                return this.suFileFound;
            }

            public final boolean getSystemProperty() {
                return this.systemProperty;
            }

            public final boolean getUnixSocketOpened() {
                return this.unixSocketOpened;
            }

            public int hashCode() {
                // Folds eight 1-or-0 terms with base 31 in constructor order (mountChange before
                // detectMagiskHide), weighting enabled by 31^7, which already passes the int limit
                // and wraps. Consistency with equals holds because the same eight flags decide
                // both.
                return (((((((this.enabled ? 1 : 0) * 31 + (this.suFileFound ? 1 : 0)) * 31 + (this.dmVerityChange ? 1 : 0)) * 31
                        + (this.partitionRWPermission ? 1 : 0)) * 31 + (this.unixSocketOpened ? 1 : 0)) * 31
                        + (this.systemProperty ? 1 : 0)) * 31 + (this.mountChange ? 1 : 0)) * 31 + (this.detectMagiskHide ? 1 : 0);
            }

            /**
             * Accessor for enabled, named isEnabled where the other groups use getEnabled.
             */
            public final boolean isEnabled() {
                return enabled;
            }

            public final boolean shouldDetectMagiskHide() {
                return detectMagiskHide;
            }

            /**
             * Compact form: the word enabled or disabled, then one digit per remaining flag in
             * constructor order, from suFileFound to detectMagiskHide. With defaults it prints
             * {enabled 1111111}; a Root with only mountChange false prints {enabled 1111101}.
             */
            public String toString() {
                return "{" +
                        (enabled ? "enabled " : "disabled ") +
                        (suFileFound ? "1" : "0") +
                        (dmVerityChange ? "1" : "0") +
                        (partitionRWPermission ? "1" : "0") +
                        (unixSocketOpened ? "1" : "0") +
                        (systemProperty ? "1" : "0") +
                        (mountChange ? "1" : "0") +
                        (detectMagiskHide ? "1" : "0") +
                        "}";
            }
        }

        /**
         * Switches for the network checks; five flags whose JSON keys are their field names.
         */
        public static final class Network {
            private final boolean enabled;
            private final boolean tls_downgrade;
            private final boolean ssl_stripping;
            private final boolean certificate_pinning;
            private final boolean invalid_certificate;

            public Network(boolean enabled, boolean tls_downgrade, boolean ssl_stripping, boolean certificate_pinning, boolean invalid_certificate) {
                this.enabled = enabled;
                this.tls_downgrade = tls_downgrade;
                this.ssl_stripping = ssl_stripping;
                this.certificate_pinning = certificate_pinning;
                this.invalid_certificate = invalid_certificate;
            }

            /**
             * All five flags start true.
             */
            public Network() {
                this(true,
                        true,
                        true,
                        true,
                        true);
            }

            /**
             * Builds a new Network only from the five arguments; the receiver's values are not
             * read.
             */
            public final Network copy(boolean enabled, boolean tls_downgrade, boolean ssl_stripping, boolean certificate_pinning, boolean invalid_certificate) {
                return new Network(
                        enabled,
                        tls_downgrade,
                        ssl_stripping,
                        certificate_pinning,
                        invalid_certificate);
            }

            /**
             * Equal only to another Network with the same five flags, tested in constructor order.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    if (other != null) {
                        Class otherClass = other.getClass();
                        if (Network.class == otherClass) {
                            Network network = (Network) other;
                            if (this.enabled == network.enabled) {
                                if (this.tls_downgrade == network.tls_downgrade) {
                                    if (this.ssl_stripping == network.ssl_stripping) {
                                        if (this.certificate_pinning == network.certificate_pinning) {
                                            if (this.invalid_certificate == network.invalid_certificate) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return false;
                }
            }

            public final boolean getCertificate_pinning() {
                return this.certificate_pinning;
            }

            public final boolean getEnabled() {
                return this.enabled;
            }

            public final boolean getInvalid_certificate() {
                return this.invalid_certificate;
            }

            public final boolean getSsl_stripping() {
                return this.ssl_stripping;
            }

            public final boolean getTls_downgrade() {
                return this.tls_downgrade;
            }

            /**
             * Uses the same base-31 fold as Apps: all true gives 954305, all false gives 0, and
             * tls_downgrade alone gives 31^3 = 29791.
             */
            public int hashCode() {
                return ((((this.enabled ? 1 : 0) * 31 + (this.tls_downgrade ? 1 : 0)) * 31 + (this.ssl_stripping ? 1 : 0)) * 31
                        + (this.certificate_pinning ? 1 : 0)) * 31 + (this.invalid_certificate ? 1 : 0);
            }

            /**
             * Prints all five flags as name=value in constructor order.
             */
            public String toString() {
                return "Network{enabled=" + this.enabled + ", tls_downgrade=" + this.tls_downgrade + ", ssl_stripping=" + this.ssl_stripping + ", certificate_pinning=" + this.certificate_pinning + ", invalid_certificate=" + this.invalid_certificate + "}";
            }
        }
    }
}
