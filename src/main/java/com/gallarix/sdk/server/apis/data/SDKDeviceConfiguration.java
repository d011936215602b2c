/*
 * Holds a device configuration with one immutable field per JSON key, covering detection lists,
 * intervals, thresholds, feature flags and a few strings. Each @SerializedName annotation gives
 * the key Gson uses for its field. Gson can write the fields directly by reflection, or code can
 * fill every value through the all-arguments constructor. Callers then read values through final
 * getters, and no setters exist. The equals, hashCode and toString methods each cover all
 * thirty-three fields, so two instances match only when every value matches.
 */
package com.gallarix.sdk.server.apis.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.gallarix.core.model.Detections;
import com.gallarix.core.model.ExternalMitmSite;
import com.gallarix.core.server.apis.VersionedObject;
import com.gallarix.sdk.server.apis.data.detection.DetectionType;

import java.util.List;
import java.util.Objects;

@Keep
public final class SDKDeviceConfiguration implements VersionedObject {

    /**
     * Compared with Objects.equals, so whether two configurations match on this field depends on
     * how Detections implements equals.
     */
    @SerializedName("detections_android")
    private final Detections detectionsAndroid;

    /**
     * There is no no-arg constructor, so Gson's default allocation skips the declared constructor.
     * A primitive key absent from the JSON then leaves its field at 0 or false, unless an instance
     * creator is registered.
     */
    @SerializedName("captive_cache_time_millis")
    private final long captiveCacheTimeMillis;

    /**
     * The hashCode method seeds its running total with this flag, as 1 or 0, instead of starting
     * from zero.
     */
    @SerializedName("is_arp_high_sensitivity")
    private final boolean isArpHighSensitivity;

    /**
     * Stored as passed and returned by its getter without a copy, so changes made to the list
     * elsewhere also change this object's equals and hashCode results.
     */
    @SerializedName("external_sites")
    private final List<ExternalMitmSite> externalSites;

    @SerializedName("get_threat_factors_limit")
    private final int getThreatFactorsLimit;

    @SerializedName("veritymode_change_threshold")
    private final long veritymodeChangeThreshold;

    @SerializedName("get_threats_interval")
    private final long getThreatsInterval;

    @SerializedName("mitm_connectivity_grace_period")
    private final long mitmConnectivityGracePeriod;

    @SerializedName("wake_up_with_local_scheduler_ios")
    private final boolean wakeUpWithLocalSchedulerIos;

    @SerializedName("should_detect_root_advanced")
    private final boolean shouldDetectRootAdvanced;

    /**
     * Declared with a wildcard element type, so Gson has no element type to target. Under default
     * settings it reads JSON numbers as Double. A list built in code from Integer 3 therefore does
     * not equal one Gson read from [3], because Integer.equals(Double) is false.
     */
    @SerializedName("reset_root_dmverity_ids")
    private final List<?> resetRootDmverityIds;

    @SerializedName("get_dynamic_configuration_interval")
    private final long getDynamicConfigurationInterval;

    /**
     * Same wildcard typing as resetRootDmverityIds, with the same effect on the element types Gson
     * produces and on list equality.
     */
    @SerializedName("reset_root_state_ids")
    private final List<?> resetRootStateIds;

    @SerializedName("geo_location_valid_time_min")
    private final int geoLocationValidTimeMin;

    @SerializedName("bulk_count_threshold")
    private final int bulkCountThreshold;

    @SerializedName("enable_ios_profile_protection")
    private final boolean enableIosProfileProtection;

    @SerializedName("bulk_time_threshold")
    private final long bulkTimeThreshold;

    @SerializedName("get_network_inspection_events_interval")
    private final long getNetworkInspectionEventsInterval;

    /**
     * Like externalSites, this list is kept and returned by reference, and its element order
     * counts in equals.
     */
    @SerializedName("detection_types")
    private final List<DetectionType> detectionTypes;

    @SerializedName("mitm_schedule_interval")
    private final long mitmScheduleInterval;

    @SerializedName("mitm_request_timeout")
    private final long mitmRequestTimeout;

    @SerializedName("security_patch_max_date_allowed")
    private final int securityPatchMaxDateAllowed;

    @SerializedName("send_device_info_interval")
    private final long sendDeviceInfoInterval;

    @SerializedName("arp_record_lifetime_millis")
    private final long arpRecordLifetimeMillis;

    @SerializedName("should_detect_arp_poisoning")
    private final boolean shouldDetectArpPoisoning;

    @SerializedName("bulk_mode_interval")
    private final long bulkModeInterval;

    /**
     * May be null when the key is absent. equals and hashCode accept null here through Objects,
     * and toString prints it as null.
     */
    @SerializedName("server_api_source")
    private final String serverAPISource;

    @SerializedName("keep_alive_minimum_interval")
    private final int keepAliveMinimumInterval;

    /**
     * Compared with Objects.equals near the end of equals and appended to the toString output like
     * every other field.
     */
    @SerializedName("yara_rules_encryption_key")
    private final String yaraRulesEncryptionKey;

    @SerializedName("aws_odd_bucket_name")
    private final String awsOddBucketName;

    @SerializedName("clipboard_protection_enabled")
    private final boolean clipboardProtectionEnabled;

    @SerializedName("screenshot_protection_enabled")
    private final boolean screenshotProtectionEnabled;

    /**
     * The JSON key is original_certificate_fingerprint and the field is appHash, while the
     * constructor parameter and the toString label both read appCertHash.
     */
    @SerializedName("original_certificate_fingerprint")
    private final String appHash;

    /**
     * Arguments are positional and many share a type, so swapping two longs or two booleans still
     * compiles. The parameter order matches the field declarations, not the order used in equals
     * or hashCode. No argument is checked, so nulls and negative numbers are stored as given.
     */
    public SDKDeviceConfiguration(Detections detectionsAndroid,
                                  long captiveCacheTimeMillis,
                                  boolean isArpHighSensitivity,
                                  List<ExternalMitmSite> externalSites,
                                  int getThreatFactorsLimit,
                                  long veritymodeChangeThreshold,
                                  long getThreatsInterval,
                                  long mitmConnectivityGracePeriod,
                                  boolean wakeUpWithLocalSchedulerIos,
                                  boolean shouldDetectRootAdvanced,
                                  List<?> resetRootDmverityIds,
                                  long getDynamicConfigurationInterval,
                                  List<?> resetRootStateIds,
                                  int geoLocationValidTimeMin,
                                  int bulkCountThreshold,
                                  boolean enableIosProfileProtection,
                                  long bulkTimeThreshold,
                                  long getNetworkInspectionEventsInterval,
                                  List<DetectionType> detectionTypes,
                                  long mitmScheduleInterval,
                                  long mitmRequestTimeout,
                                  int securityPatchMaxDateAllowed,
                                  long sendDeviceInfoInterval,
                                  long arpRecordLifetimeMillis,
                                  boolean shouldDetectArpPoisoning,
                                  long bulkModeInterval,
                                  String serverAPISource,
                                  int keepAliveMinimumInterval,
                                  String yaraRulesEncryptionKey,
                                  String awsOddBucketName,
                                  boolean clipboardProtectionEnabled,
                                  boolean screenshotProtectionEnabled,
                                  String appCertHash) {
        // Each assignment copies one argument straight into its final field, and the lists and the
        // Detections object are kept by reference rather than copied.
        this.detectionsAndroid = detectionsAndroid;
        this.captiveCacheTimeMillis = captiveCacheTimeMillis;
        this.isArpHighSensitivity = isArpHighSensitivity;
        this.externalSites = externalSites;
        this.getThreatFactorsLimit = getThreatFactorsLimit;
        this.veritymodeChangeThreshold = veritymodeChangeThreshold;
        this.getThreatsInterval = getThreatsInterval;
        this.mitmConnectivityGracePeriod = mitmConnectivityGracePeriod;
        this.wakeUpWithLocalSchedulerIos = wakeUpWithLocalSchedulerIos;
        this.shouldDetectRootAdvanced = shouldDetectRootAdvanced;
        this.resetRootDmverityIds = resetRootDmverityIds;
        this.getDynamicConfigurationInterval = getDynamicConfigurationInterval;
        this.resetRootStateIds = resetRootStateIds;
        this.geoLocationValidTimeMin = geoLocationValidTimeMin;
        this.bulkCountThreshold = bulkCountThreshold;
        this.enableIosProfileProtection = enableIosProfileProtection;
        this.bulkTimeThreshold = bulkTimeThreshold;
        this.getNetworkInspectionEventsInterval = getNetworkInspectionEventsInterval;
        this.detectionTypes = detectionTypes;
        this.mitmScheduleInterval = mitmScheduleInterval;
        this.mitmRequestTimeout = mitmRequestTimeout;
        this.securityPatchMaxDateAllowed = securityPatchMaxDateAllowed;
        this.sendDeviceInfoInterval = sendDeviceInfoInterval;
        this.arpRecordLifetimeMillis = arpRecordLifetimeMillis;
        this.shouldDetectArpPoisoning = shouldDetectArpPoisoning;
        this.bulkModeInterval = bulkModeInterval;
        this.serverAPISource = serverAPISource;
        this.keepAliveMinimumInterval = keepAliveMinimumInterval;
        this.yaraRulesEncryptionKey = yaraRulesEncryptionKey;
        this.awsOddBucketName = awsOddBucketName;
        this.clipboardProtectionEnabled = clipboardProtectionEnabled;
        this.screenshotProtectionEnabled = screenshotProtectionEnabled;
        // The only assignment whose parameter name differs from its field name.
        this.appHash = appCertHash;
    }

    /**
     * method: equals
     *
     * @param obj of type Object
     * @return boolean
     */
    public boolean equals(final Object obj) {
        // An object always equals itself, so the identity check returns before any of the
        // thirty-three field comparisons.
        if (this == obj) {
            return true;
        }
        // Because the class is final, the getClass test agrees with instanceof. A null argument
        // returns false here before the cast can fail.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final SDKDeviceConfiguration sdkConfiguration = (SDKDeviceConfiguration)obj;
        // The twenty-one primitive comparisons that open the method all run before any reference
        // field, so a differing number or flag returns before any list is walked.
        if (captiveCacheTimeMillis != sdkConfiguration.captiveCacheTimeMillis) {
            return false;
        }
        if (isArpHighSensitivity != sdkConfiguration.isArpHighSensitivity) {
            return false;
        }
        if (getThreatFactorsLimit != sdkConfiguration.getThreatFactorsLimit) {
            return false;
        }
        if (veritymodeChangeThreshold != sdkConfiguration.veritymodeChangeThreshold) {
            return false;
        }
        if (getThreatsInterval != sdkConfiguration.getThreatsInterval) {
            return false;
        }
        if (mitmConnectivityGracePeriod != sdkConfiguration.mitmConnectivityGracePeriod) {
            return false;
        }
        if (wakeUpWithLocalSchedulerIos != sdkConfiguration.wakeUpWithLocalSchedulerIos) {
            return false;
        }
        if (shouldDetectRootAdvanced != sdkConfiguration.shouldDetectRootAdvanced) {
            return false;
        }
        if (getDynamicConfigurationInterval != sdkConfiguration.getDynamicConfigurationInterval) {
            return false;
        }
        if (geoLocationValidTimeMin != sdkConfiguration.geoLocationValidTimeMin) {
            return false;
        }
        if (bulkCountThreshold != sdkConfiguration.bulkCountThreshold) {
            return false;
        }
        if (enableIosProfileProtection != sdkConfiguration.enableIosProfileProtection) {
            return false;
        }
        if (bulkTimeThreshold != sdkConfiguration.bulkTimeThreshold) {
            return false;
        }
        if (getNetworkInspectionEventsInterval != sdkConfiguration.getNetworkInspectionEventsInterval) {
            return false;
        }
        if (mitmScheduleInterval != sdkConfiguration.mitmScheduleInterval) {
            return false;
        }
        if (mitmRequestTimeout != sdkConfiguration.mitmRequestTimeout) {
            return false;
        }
        if (securityPatchMaxDateAllowed != sdkConfiguration.securityPatchMaxDateAllowed) {
            return false;
        }
        if (sendDeviceInfoInterval != sdkConfiguration.sendDeviceInfoInterval) {
            return false;
        }
        if (arpRecordLifetimeMillis != sdkConfiguration.arpRecordLifetimeMillis) {
            return false;
        }
        if (shouldDetectArpPoisoning != sdkConfiguration.shouldDetectArpPoisoning) {
            return false;
        }
        if (bulkModeInterval != sdkConfiguration.bulkModeInterval) {
            return false;
        }
        // Reference fields are compared with Objects.equals, so a null field equals only another
        // null. Lists compare element by element in order, so the same items
        // in a different order make two configurations unequal.
        if (!Objects.equals(detectionsAndroid, sdkConfiguration.detectionsAndroid)) {
            return false;
        }
        if (!Objects.equals(externalSites, sdkConfiguration.externalSites)) {
            return false;
        }
        if (!Objects.equals(resetRootDmverityIds, sdkConfiguration.resetRootDmverityIds)) {
            return false;
        }
        if (!Objects.equals(resetRootStateIds, sdkConfiguration.resetRootStateIds)) {
            return false;
        }
        if (!Objects.equals(detectionTypes, sdkConfiguration.detectionTypes)) {
            return false;
        }
        if (!Objects.equals(serverAPISource, sdkConfiguration.serverAPISource)) {
            return false;
        }
        if (!Objects.equals(appHash, sdkConfiguration.appHash)) {
            return false;
        }
        // keepAliveMinimumInterval, clipboardProtectionEnabled and screenshotProtectionEnabled are
        // primitives checked among the reference fields. The order only changes how soon a
        // mismatch exits, never the result.
        if (keepAliveMinimumInterval != sdkConfiguration.keepAliveMinimumInterval) {
            return false;
        }
        if (!Objects.equals(yaraRulesEncryptionKey, sdkConfiguration.yaraRulesEncryptionKey)) {
            return false;
        }
        if (clipboardProtectionEnabled != sdkConfiguration.clipboardProtectionEnabled) {
            return false;
        }
        if (screenshotProtectionEnabled != sdkConfiguration.screenshotProtectionEnabled) {
            return false;
        }
        //noinspection RedundantIfStatement
        if (!Objects.equals(awsOddBucketName, sdkConfiguration.awsOddBucketName)) {
            return false;
        }

        // Reached only when all thirty-three fields match. A new field needs a check above and a
        // term in hashCode, or equal objects could report different hashes.
        return true;
    }

    /**
     * method: getAppHash
     *
     * @return String
     */
    public final String getAppHash() {
        // Returns the value read from the original_certificate_fingerprint key, or null if that
        // key was absent.
        return appHash;
    }

    /**
     * method: getArpRecordLifetimeMillis
     *
     * @return long
     */
    public final long getArpRecordLifetimeMillis() {
        return arpRecordLifetimeMillis;
    }

    /**
     * method: getAwsOddBucketName
     *
     * @return String
     */
    public final String getAwsOddBucketName() {
        return awsOddBucketName;
    }

    /**
     * method: getBulkCountThreshold
     *
     * @return int
     */
    public final int getBulkCountThreshold() {
        return bulkCountThreshold;
    }

    /**
     * method: getBulkModeInterval
     *
     * @return long
     */
    public final long getBulkModeInterval() {
        return bulkModeInterval;
    }

    /**
     * method: getBulkTimeThreshold
     *
     * @return long
     */
    public final long getBulkTimeThreshold() {
        return bulkTimeThreshold;
    }

    /**
     * method: getCaptiveCacheTimeMillis
     *
     * @return long
     */
    public final long getCaptiveCacheTimeMillis() {
        return captiveCacheTimeMillis;
    }

    /**
     * method: getClipboardProtectionEnabled
     *
     * @return boolean
     */
    public final boolean getClipboardProtectionEnabled() {
        return clipboardProtectionEnabled;
    }

    /**
     * method: getDetectionTypes
     *
     * @return List<DetectionType>
     */
    public final List<DetectionType> getDetectionTypes() {
        // Returns the stored list itself, so a caller that adds or removes items changes this
        // configuration, its equality with others and its hash.
        return detectionTypes;
    }

    /**
     * method: getDetectionsAndroid
     *
     * @return Detections
     */
    public final Detections getDetectionsAndroid() {
        // Returns the held Detections instance without a copy.
        return detectionsAndroid;
    }

    /**
     * method: getExternalSites
     *
     * @return List<ExternalMitmSite>
     */
    public final List<ExternalMitmSite> getExternalSites() {
        // Returns the same list reference the object holds, with the same sharing effect as
        // getDetectionTypes.
        return externalSites;
    }

    /**
     * method: getGeoLocationValidTimeMin
     *
     * @return int
     */
    public final int getGeoLocationValidTimeMin() {
        return geoLocationValidTimeMin;
    }

    /**
     * method: getGetDynamicConfigurationInterval
     *
     * @return long
     */
    public final long getGetDynamicConfigurationInterval() {
        return getDynamicConfigurationInterval;
    }

    /**
     * method: getGetThreatFactorsLimit
     *
     * @return int
     */
    public final int getGetThreatFactorsLimit() {
        return getThreatFactorsLimit;
    }

    /**
     * method: getKeepAliveMinimumInterval
     *
     * @return int
     */
    public final int getKeepAliveMinimumInterval() {
        return keepAliveMinimumInterval;
    }

    /**
     * method: getMitmConnectivityGracePeriod
     *
     * @return long
     */
    public final long getMitmConnectivityGracePeriod() {
        return mitmConnectivityGracePeriod;
    }

    /**
     * method: getMitmScheduleInterval
     *
     * @return long
     */
    public final long getMitmScheduleInterval() {
        return mitmScheduleInterval;
    }

    /**
     * method: getScreenshotProtectionEnabled
     *
     * @return boolean
     */
    public final boolean getScreenshotProtectionEnabled() {
        return screenshotProtectionEnabled;
    }

    /**
     * method: getSecurityPatchMaxDateAllowed
     *
     * @return int
     */
    public final int getSecurityPatchMaxDateAllowed() {
        return securityPatchMaxDateAllowed;
    }

    /**
     * method: getSendDeviceInfoInterval
     *
     * @return long
     */
    public final long getSendDeviceInfoInterval() {
        return sendDeviceInfoInterval;
    }

    /**
     * method: getServerAPISource
     *
     * @return String
     */
    public final String getServerAPISource() {
        return serverAPISource;
    }

    /**
     * method: getShouldDetectArpPoisoning
     *
     * @return boolean
     */
    public final boolean getShouldDetectArpPoisoning() {
        return shouldDetectArpPoisoning;
    }

    /**
     * method: getShouldDetectRootAdvanced
     *
     * @return boolean
     */
    public final boolean getShouldDetectRootAdvanced() {
        return shouldDetectRootAdvanced;
    }

    /**
     * method: getVeritymodeChangeThreshold
     *
     * @return long
     */
    public final long getVeritymodeChangeThreshold() {
        return veritymodeChangeThreshold;
    }

    /**
     * method: getYaraRulesEncryptionKey
     *
     * @return String
     */
    public final String getYaraRulesEncryptionKey() {
        return yaraRulesEncryptionKey;
    }

    /**
     * method: hashCode
     *
     * @return int
     */
    public int hashCode() {
        // Uses the 31-multiplier scheme: each step multiplies the running total by 31 and adds the
        // next field's hash, wrapping silently on int overflow. For example, with this flag true
        // and detectionsAndroid null, the first two steps give 1, then 31 * 1 + 0 = 31. The field
        // order differs from equals, which does not matter because every field hashed here is also
        // compared there.
        int result = isArpHighSensitivity ? 1 : 0;
        // Objects.hashCode returns 0 for null, so an absent reference field still contributes a
        // defined value.
        result = 31 * result + Objects.hashCode(detectionsAndroid);
        // Folds a long into an int by XOR-ing its high and low 32 bits, the same value
        // Long.hashCode gives. For example, 4294967297 has high word 1 and low word 1, so it folds
        // to 0, the same as the value 0.
        result = 31 * result + (int)(captiveCacheTimeMillis ^ (captiveCacheTimeMillis >>> 32));
        result = 31 * result + Objects.hashCode(externalSites);
        result = 31 * result + getThreatFactorsLimit;
        result = 31 * result + (int)(veritymodeChangeThreshold ^ (veritymodeChangeThreshold >>> 32));
        result = 31 * result + (int)(getThreatsInterval ^ (getThreatsInterval >>> 32));
        result = 31 * result + (int)(mitmConnectivityGracePeriod ^ (mitmConnectivityGracePeriod >>> 32));
        // Booleans add 1 or 0 rather than Boolean.hashCode's 1231 or 1237. Either works, because
        // equals compares the same flag.
        result = 31 * result + (wakeUpWithLocalSchedulerIos ? 1 : 0);
        result = 31 * result + (shouldDetectRootAdvanced ? 1 : 0);
        result = 31 * result + Objects.hashCode(resetRootDmverityIds);
        result = 31 * result + (int)(getDynamicConfigurationInterval ^ (getDynamicConfigurationInterval >>> 32));
        result = 31 * result + Objects.hashCode(resetRootStateIds);
        result = 31 * result + geoLocationValidTimeMin;
        result = 31 * result + bulkCountThreshold;
        result = 31 * result + (enableIosProfileProtection ? 1 : 0);
        result = 31 * result + (int)(bulkTimeThreshold ^ (bulkTimeThreshold >>> 32));
        result = 31 * result + (int)(getNetworkInspectionEventsInterval ^ (getNetworkInspectionEventsInterval >>> 32));
        // A list's hash is built from its elements in order, so the same detection types in
        // another order usually give a different total.
        result = 31 * result + Objects.hashCode(detectionTypes);
        result = 31 * result + (int)(mitmScheduleInterval ^ (mitmScheduleInterval >>> 32));
        result = 31 * result + (int)(mitmRequestTimeout ^ (mitmRequestTimeout >>> 32));
        result = 31 * result + securityPatchMaxDateAllowed;
        result = 31 * result + (int)(sendDeviceInfoInterval ^ (sendDeviceInfoInterval >>> 32));
        result = 31 * result + (int)(arpRecordLifetimeMillis ^ (arpRecordLifetimeMillis >>> 32));
        result = 31 * result + (shouldDetectArpPoisoning ? 1 : 0);
        result = 31 * result + (int)(bulkModeInterval ^ (bulkModeInterval >>> 32));
        result = 31 * result + Objects.hashCode(serverAPISource);
        result = 31 * result + Objects.hashCode(appHash);
        result = 31 * result + keepAliveMinimumInterval;
        result = 31 * result + Objects.hashCode(yaraRulesEncryptionKey);
        result = 31 * result + Objects.hashCode(awsOddBucketName);
        result = 31 * result + (clipboardProtectionEnabled ? 1 : 0);
        result = 31 * result + (screenshotProtectionEnabled ? 1 : 0);
        // Equal configurations always reach the same total, because every field that equals
        // compares feeds into it.
        return result;
    }

    /**
     * method: isArpHighSensitivity
     *
     * @return boolean
     */
    public final boolean isArpHighSensitivity() {
        // The only boolean accessor with an is prefix. It returns the same value hashCode uses to
        // seed its total.
        return isArpHighSensitivity;
    }

    /**
     * method: toString
     *
     * @return String
     */
    public String toString() {
        // Builds one line listing every field in declaration order. It prints null for absent
        // references and uses each list's and the Detections object's own toString. The appHash
        // value appears under the label appCertHash.
        return "SDKDeviceConfiguration{" +
                "detectionsAndroid=" + detectionsAndroid +
                ", captiveCacheTimeMillis=" + captiveCacheTimeMillis +
                ", isArpHighSensitivity=" + isArpHighSensitivity +
                ", externalSites=" + externalSites +
                ", getThreatFactorsLimit=" + getThreatFactorsLimit +
                ", veritymodeChangeThreshold=" + veritymodeChangeThreshold +
                ", getThreatsInterval=" + getThreatsInterval +
                ", mitmConnectivityGracePeriod=" + mitmConnectivityGracePeriod +
                ", wakeUpWithLocalSchedulerIos=" + wakeUpWithLocalSchedulerIos +
                ", shouldDetectRootAdvanced=" + shouldDetectRootAdvanced +
                ", resetRootDmverityIds=" + resetRootDmverityIds +
                ", getDynamicConfigurationInterval=" + getDynamicConfigurationInterval +
                ", resetRootStateIds=" + resetRootStateIds +
                ", geoLocationValidTimeMin=" + geoLocationValidTimeMin +
                ", bulkCountThreshold=" + bulkCountThreshold +
                ", enableIosProfileProtection=" + enableIosProfileProtection +
                ", bulkTimeThreshold=" + bulkTimeThreshold +
                ", getNetworkInspectionEventsInterval=" + getNetworkInspectionEventsInterval +
                ", detectionTypes=" + detectionTypes +
                ", mitmScheduleInterval=" + mitmScheduleInterval +
                ", mitmRequestTimeout=" + mitmRequestTimeout +
                ", securityPatchMaxDateAllowed=" + securityPatchMaxDateAllowed +
                ", sendDeviceInfoInterval=" + sendDeviceInfoInterval +
                ", arpRecordLifetimeMillis=" + arpRecordLifetimeMillis +
                ", shouldDetectArpPoisoning=" + shouldDetectArpPoisoning +
                ", bulkModeInterval=" + bulkModeInterval +
                ", serverAPISource=" + serverAPISource +
                ", keepAliveMinimumInterval=" + keepAliveMinimumInterval +
                ", yaraRulesEncryptionKey=" + yaraRulesEncryptionKey +
                ", awsOddBucketName=" + awsOddBucketName +
                ", clipboardProtectionEnabled=" + clipboardProtectionEnabled +
                ", screenshotProtectionEnabled=" + screenshotProtectionEnabled +
                ", appCertHash=" + appHash +
                '}';
    }
}
