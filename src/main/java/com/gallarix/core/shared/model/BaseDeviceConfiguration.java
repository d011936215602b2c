/*
 * Wraps a string-to-string configuration map and turns its entries into typed settings for a
 * device. The generic readers getStr, getInt, getLong, getBoolean, getStringList, getStringArray
 * and getJsonStr look up a key in configMap and parse its value. Most named getters call one of
 * these readers with a fixed key; when the key is missing or does not parse, they log a message
 * and return a built-in default. A few connection values (server, http, certificate,
 * hashedDeviceId, serverVersion) live in separate fields set through setters instead of in the
 * map. The map is filled all at once by setConfigMap or one entry at a time by setValue.
 */
package com.gallarix.core.shared.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.gallarix.core.policy.AwsBucketPolicy;

import app.log.Logger;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BaseDeviceConfiguration implements Serializable {
    private static final long serialVersionUID = -8503552239983346956L;
    /**
     * One Gson instance is shared by every configuration object; because it is static, it is not
     * part of the serialized state.
     */
    private static final Gson gson = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the List<String> type argument, which erasure would
     * otherwise drop, so Gson knows the target is a list of strings.
     */
    private static final Type listType = new TypeToken<List<String>>() {
    }.getType();
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour; the same value backs the non-USB
     * device-info interval on the next line.
     */
    private static final int DEFAULT_DEVICE_INFO_USB_INTERVAL = (int) (60 * 60 * 1000);
    private static final int DEFAULT_DEVICE_INFO_INTERVAL = (int) (60 * 60 * 1000);
    public static final int DEFAULT_URLF_SUPRESSION_TIME_PER_DOMAIN = 2;
    private static final int DEFAULT_APP_UPLOAD_FREQUENCY_THRESHOLD = 5;
    public static final long DEFAULT_VERITY_MODE_CHANGE_THRESHOLD = (long) (12 * 60 * 60 * 1000); // default 12 hours.
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000, which is below Integer.MAX_VALUE (2,147,483,647), so
     * the int product is exact.
     */
    private static final int DEFAULT_SERVER_CONNECTIVITY_DELAY_THRESHOLD = (int) (7 * 24 * 60 * 60 * 1000); // default 7 days.
    public static final long DEFAULT_FILE_UPLOAD_TIMEOUT = (long) (2 * 60 * 1000); // 2 minutes.
    public static final int DEFAULT_MITM_SCHEDULE_INTERVAL = (int) (15 * 60 * 1000); //default 15 minutes
    public static final int DEFAULT_MITM_CONNECTIVITY_GRACE_PERIOD = (int) (10 * 60 * 1000); //default 10 minutes
    private static final int DEFAULT_SCAN_DEVICE_DETECTED_ATTRIBUTES_INTERVAL = (int) (12 * 60 * 60 * 1000); //default 12 hours
    public static final long DEFAULT_ARP_RECORD_LIFETIME_MILLIS = TimeUnit.DAYS.toMillis(1); // default 1 day
    public static final long DEFAULT_CAPTIVE_CACHE_TIME_MILLIS = TimeUnit.HOURS.toMillis(1);
    /**
     * The product is computed in int before the cast; 604,800,000 fits in an int, so the long
     * result is exactly seven days.
     */
    public static final long DEFAULT_RESENDABLE_PROPERTIES_INTERVAL = (long) (7 * 24 * 60 * 60 * 1000); //default 7 days
    public static final int DEFAULT_GET_SECURITY_PATCH_MAX_MONTHS = -1;
    public static final int DEFAULT_GET_THREAT_FACTORS_LIMIT = 100;
    public static final boolean DEFAULT_SHOULD_ENABLE_NETWORK_SECURITY = false; // by default network security is disabled.

    /**
     * All keyed settings come from this map, and the getters read the current map on each call, so
     * replacing or editing it changes their results at once.
     */
    protected Map<String, String> configMap = new HashMap<>();
    private long alertPopupRetrayInterval = 0;
    /**
     * These fields sit outside configMap, so they are set only through their setters and are
     * invisible to containsKey and getStr.
     */
    private String serverVersion;
    private String hashedDeviceId;
    private String certificate;
    private String server;
    private String http;

    /**
     * Goes through getConfigMap, so it checks whichever map is currently installed; a key present
     * with a null value still counts as contained.
     */
    public boolean containsKey(String key) {
        return getConfigMap().containsKey(key);
    }

    @Deprecated
    public long getAlertPopupRetrayInterval() {
        return alertPopupRetrayInterval;
    }

    public int getAppUploadFrequencyThreshold() {
        try {
            // A missing key passes null to Integer.parseInt, which throws NumberFormatException,
            // so both an absent key and bad text land on the default of 5.
            return getInt("app_upload_frequency_threshold");
        } catch (NumberFormatException ex) {
            Logger.warn("failed to get app_upload_frequency_threshold, returning default param");
        }

        return DEFAULT_APP_UPLOAD_FREQUENCY_THRESHOLD;
    }

    public long getArpRecordLifetimeMillis() {
        try {
            // The value is parsed as an int and then widened. Text beyond int range, such as
            // "3000000000", fails to parse and falls back to the one-day default of 86,400,000 ms.
            return getInt("arp_record_lifetime_millis");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get arp_record_lifetime_millis, returning default param");
        }

        return DEFAULT_ARP_RECORD_LIFETIME_MILLIS;
    }

    public String getAwsDataAccessKey() {
        try {
            // As in the other string getters here, getStr returns null for a missing key instead
            // of throwing. The empty-string fallback below is reached only if the lookup itself
            // throws, for example when configMap was set to null.
            return getStr("aws_data_access_key");
        } catch (Exception ex) {
            Logger.warn("failed to get aws_data_access_key, returning default param");
        }

        return "";
    }

    public String getAwsDataBucketName() {
        try {
            return getStr("aws_data_bucket_name");
        } catch (Exception ex) {
            Logger.warn("failed to get aws_data_bucket_name, returning default param");
        }

        return "";
    }

    public String getAwsDataRegion() {
        try {
            return getStr("aws_data_region");
        } catch (Exception ex) {
            Logger.warn("failed to get aws_data_region, returning default param");
        }

        return "";
    }

    public String getAwsDataSecretKey() {
        try {
            return getStr("aws_data_secret_key");
        } catch (Exception ex) {
            Logger.warn("failed to get aws_data_secret_key, returning default param");
        }

        return "";
    }

    public AwsBucketPolicy.BucketName getAwsOddBucketName() {
        // Unlike the other string getters, this one has no try block. The raw value, which is null
        // when the key is absent, goes straight to the parser, and anything the parser throws
        // reaches the caller.
        return AwsBucketPolicy.BucketName.parseDeviceConfiguration(getStr("aws_odd_bucket_name"));
    }

    public String getAwsSharedAccessKey() {
        try {
            return getStr("aws_shared_access_key");
        } catch (Exception ex) {
            Logger.warn("failed to get aws_shared_access_key, returning default param");
        }

        return "";
    }

    public String getAwsSharedBucketName() {
        try {
            return getStr("aws_shared_bucket_name");
        } catch (Exception ex) {
            Logger.warn("failed to get aws_shared_bucket_name, returning default param");
        }

        return "";
    }

    public String getAwsSharedRegionKey() {
        try {
            return getStr("aws_shared_region_key");
        } catch (Exception ex) {
            Logger.warn("failed to get aws_shared_region_key, returning default param");
        }

        return "";
    }

    public String getAwsSharedSecretKey() {
        try {
            return getStr("aws_shared_secret_key");
        } catch (Exception ex) {
            Logger.warn("failed to get aws_shared_secret_key, returning default param");
        }

        return "";
    }

    public boolean getBoolean(final String key) {
        // A missing key throws IllegalStateException, which the named boolean getters catch to
        // return false. Any present value other than "true" in any letter case parses as false;
        // for example, "yes" or "1" gives false.
        String value = configMap.get(key);
        if (value == null) {
            throw new IllegalStateException();
        }
        return Boolean.parseBoolean(value);
    }

    public boolean getBoolean(final String key, boolean defaultVal) {
        // Catches every exception, so only a missing key yields defaultVal; a present non-boolean
        // value such as "on" still returns false, not the default.
        try {
            return getBoolean(key);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public long getCaptiveCacheTimeMillis() {
        try {
            // Long.parseLong(null) also throws NumberFormatException, so a missing key returns the
            // one-hour default of 3,600,000 ms.
            return getLong("captive_cache_time_millis");
        } catch (NumberFormatException ex) {
            Logger.warn("failed to get captive_cache_time_millis, returning default param");
        }

        return DEFAULT_CAPTIVE_CACHE_TIME_MILLIS;
    }

    public String getCertificate() {
        return certificate;
    }

    /**
     * Returns the live map, not a copy, so writes through it are seen by every getter.
     */
    public Map<String, String> getConfigMap() {
        return configMap;
    }

    public String getDescriptionKey() {
        try {
            return getStr("description_key");
        } catch (Exception ex) {
            Logger.warn("failed to get description_key, returning default param");
        }

        return "";
    }

    public String getDeviceId() {
        try {
            return getStr("deviceId");
        } catch (Exception ex) {
            Logger.warn("failed to get deviceId, returning default param");
        }

        return "";
    }

    public String getDeviceManagment() {
        try {
            return getStr("deviceManagment");
        } catch (Exception ex) {
            Logger.warn("failed to get deviceManagment, returning default param");
        }

        return "";
    }

    public long getFileUploadTimeoutInMillis() {
        try {
            return getLong("file_upload_timeout");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get file_upload_timeout, returning default param");
        }

        return DEFAULT_FILE_UPLOAD_TIMEOUT;
    }

    public int getGetThreatFactorsLimit() {
        try {
            return getInt("get_threat_factors_limit");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get get_threat_factors_limit, returning default param");
        }

        return DEFAULT_GET_THREAT_FACTORS_LIMIT;
    }

    public String getHashedDeviceId() {
        return hashedDeviceId;
    }

    public String getHttp() {
        return http;
    }

    public int getInt(final String key) {
        // No null or range check is made: a missing key throws NumberFormatException, and callers
        // that need a fallback use the two-argument overload.
        return Integer.parseInt(configMap.get(key));
    }

    /**
     * Example: with "12" stored this returns 12; with the key absent or "12ms" stored it returns
     * defaultValue.
     */
    public int getInt(final String key, final int defaultValue) {
        try {
            return getInt(key);
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }

    public String getJsonStr(final String key, final String subKey) {
        // Parses the stored text as a JSON object and reads one member as a string; for example,
        // {"a":"x"} with subKey a gives x. No fallback is applied, so missing or malformed data
        // surfaces as an exception to the caller.
        return ((JsonObject) new JsonParser().parse(configMap.get(key))).get(subKey).getAsString();
    }

    public long getLong(final String key) {
        // Like getInt, this throws NumberFormatException on a missing or non-numeric value; the
        // named long getters rely on that exception to pick their defaults.
        return Long.parseLong(configMap.get(key));
    }

    public long getMitmConnectivityGracePeriod() {
        try {
            return getLong("mitm_connectivity_grace_period");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get mitm_connectivity_grace_period, returning default param");
        }

        // The fallback is 10 * 60 * 1000 = 600,000 ms, widened from the int constant.
        return DEFAULT_MITM_CONNECTIVITY_GRACE_PERIOD;
    }

    public long getMitmScheduleInterval() {
        try {
            return getLong("mitm_schedule_interval");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get mitm_schedule_interval, returning default param");
        }

        // The fallback is 15 * 60 * 1000 = 900,000 ms, widened from the int constant.
        return DEFAULT_MITM_SCHEDULE_INTERVAL;
    }

    public String getPolicyKey() {
        try {
            return getStr("policy_key");
        } catch (Exception ex) {
            Logger.warn("failed to get policy_key, returning default param");
        }

        return "";
    }

    public String getPolicySseCustomerKey() {
        try {
            return getStr("policy_sse_customer_key");
        } catch (Exception ex) {
            Logger.warn("failed to get policy_sse_customer_key, returning default param");
        }

        return "";
    }

    public long getResendablePropertiesInterval() {
        try {
            return getLong("resendable_properties_interval");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get resendable_properties_interval, returning default param");
        }

        return DEFAULT_RESENDABLE_PROPERTIES_INTERVAL;
    }

    public long getScanDeviceDetectedAttributesInterval() {
        try {
            return getLong("scan_device_detected_attributes_interval");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get scan_device_detected_attributes_interval, returning default param");
        }

        return DEFAULT_SCAN_DEVICE_DETECTED_ATTRIBUTES_INTERVAL;
    }

    public int getSecurityPatchMaxDateAllowed() {
        try {
            return getInt("security_patch_max_date_allowed");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get security_patch_max_date_allowed, returning default param");
        }

        // A missing or unparsable value yields DEFAULT_GET_SECURITY_PATCH_MAX_MONTHS, which is -1.
        return DEFAULT_GET_SECURITY_PATCH_MAX_MONTHS;
    }

    public long getSendDeviceInfoInterval() {
        try {
            return getLong("send_device_info_interval");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get send_device_info_interval, returning default param");
        }

        // A missing or unparsable value returns one hour, the same default as the USB interval.
        return DEFAULT_DEVICE_INFO_INTERVAL;
    }

    public long getSendDeviceInfoUsbOnInterval() {
        try {
            return getLong("send_device_info_usb_interval");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get send_device_info_usb_interval, returning default param");
        }

        return DEFAULT_DEVICE_INFO_USB_INTERVAL;
    }

    public long getSendNetworkStatsInterval() {
        try {
            return getLong("send_network_stats_interval");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get send_network_stats_interval, returning default param");
        }

        // The fallback is written inline with no named constant: 60 * 60 * 1_000 = 3,600,000 ms,
        // which is one hour.
        return 60 * 60 * 1_000;
    }

    public String getServer() {
        return server;
    }

    public long getServerConnectivityDelayThreshold() {
        try {
            return getLong("server_connectivity_delay_threshold");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get server_connectivity_delay_threshold, returning default param");
        }

        return DEFAULT_SERVER_CONNECTIVITY_DELAY_THRESHOLD;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public String getStr(final String key) {
        // A plain lookup with no default, giving null when the key is absent.
        return configMap.get(key);
    }

    public String[] getStringArray(final String key) {
        // Expects JSON array text such as ["a","b"], which becomes {"a","b"}. Each element goes
        // through getAsString, and there is no fallback for a missing key or non-array text.
        JsonArray jsonArray = (JsonArray) new JsonParser().parse(configMap.get(key));
        String[] ret = new String[jsonArray.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = jsonArray.get(i).getAsString();
        }
        return ret;
    }

    public List<String> getStringList(final String key) {
        // Checks for null before calling Gson, so a missing key is reported as
        // IllegalStateException instead of Gson returning null for null input.
        String value = configMap.get(key);
        if (value == null) {
            throw new IllegalStateException();
        }
        return gson.fromJson(value, listType);
    }

    public List<String> getStringListOrDefault(final String key, final List<String> defaultValue) {
        // Tests containsKey, not the value. A key mapped to null passes this check and then makes
        // getStringList throw IllegalStateException, and malformed JSON is not caught either.
        if (configMap.containsKey(key)) {
            return getStringList(key);
        }
        return defaultValue;
    }

    public String getStringOrDefault(final String key, final String defaultValue) {
        // Follows the same containsKey rule: a key present with a null value returns null, not
        // defaultValue.
        if (configMap.containsKey(key)) {
            return configMap.get(key);
        }
        return defaultValue;
    }

    public long getVerityModeChangeThreshold() {
        try {
            return getLong("veritymode_change_threshold");
        } catch (NumberFormatException ex) {
            Logger.warn("failed to get veritymode_change_threshold, returning default param");
        }

        // 12 * 60 * 60 * 1000 = 43,200,000 ms.
        return DEFAULT_VERITY_MODE_CHANGE_THRESHOLD;
    }

    public String getYaraRulesEncryptionKey() {
        try {
            return getStr("yara_rules_encryption_key");
        } catch (Exception ex) {
            Logger.warn("failed to get yara_rules_encryption_key, returning default param");
        }
        return "";
    }

    public boolean isArpHighSensitivity() {
        try {
            return getBoolean("is_arp_high_sensitivity");
        } catch (IllegalStateException ex) {
            Logger.warn("failed to get should_request_accessibility_permission, returning default param");
        }

        return false;
    }

    public int mediaCrashAlertThreshold() {
        try {
            return getInt("media_crash_alert_threshold");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get media_crash_alert_threshold, returning default param");
        }

        // Falls back to 100 when the key is missing or not an integer.
        return 100;
    }

    public int mediaCrashAlertTurnOffThreshold() {
        try {
            return getInt("media_crash_alert_turn_off_threshold");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get media_crash_alert_turn_off_threshold, returning default param");
        }

        // The fallback is 1 * 60 * 60 * 1000 = 3,600,000, the same one-hour figure that
        // rootAdvancedIntervalThreshold uses.
        return (int) (1 * 60 * 60 * 1000);
    }

    public int rootAdvancedIntervalThreshold() {
        try {
            return getInt("root_advanced_interval_threshold");
        } catch (NumberFormatException ex) {
            Logger.e("failed to get root_advanced_interval_threshold, returning default param");
        }

        return (int) (1 * 60 * 60 * 1000);
    }

    public void setCertificate(final String certificate) {
        this.certificate = certificate;
    }

    public void setConfigMap(final Map<String, String> configMap) {
        // Replaces the map reference without copying. A null passed here is tolerated by setValue,
        // which creates a fresh map on its next call.
        this.configMap = configMap;
    }

    public void setHashedDeviceId(final String hashedDeviceId) {
        this.hashedDeviceId = hashedDeviceId;
    }

    public void setHttp(final String http) {
        this.http = http;
    }

    public void setServer(final String server) {
        this.server = server;
    }

    public void setServerVersion(final String version) {
        this.serverVersion = version;
    }

    public void setValue(final String key, final String value) {
        // Recreates the map when setConfigMap left it null, so a single-entry write has a target;
        // an existing key's value is overwritten.
        if (configMap == null) {
            configMap = new HashMap<>();
        }

        configMap.put(key, value);
    }

    public boolean shouldCollectGeoLocation() {
        try {
            // As in the other should… getters, only the IllegalStateException from a missing key
            // is caught and turned into false; a present value that is not "true" also gives
            // false.
            return getBoolean("should_collect_geo_location");
        } catch (IllegalStateException ex) {
            Logger.e("failed to get should_collect_geo_location, returning default param");
        }

        return false;
    }

    public boolean shouldDetectArpPoisoning() {
        try {
            return getBoolean("should_detect_arp_poisoning");
        } catch (IllegalStateException ex) {
            Logger.e("failed to get should_arp_poisoning, returning default param");
        }

        return false;
    }

    public boolean shouldDetectMediaCrash() {
        try {
            return getBoolean("should_detect_media_crash");
        } catch (IllegalStateException ex) {
            Logger.e("failed to get should_detect_media_crash, returning default param");
        }

        return false;
    }

    public boolean shouldDetectRootAdvanced() {
        try {
            return getBoolean("should_detect_root_advanced");
        } catch (IllegalStateException ex) {
            Logger.e("failed to get should_detect_root_advanced, returning default param");
        }

        return false;
    }

    public boolean shouldDetectStageFright() {
        try {
            return getBoolean("should_detect_stagefright");
        } catch (IllegalStateException ex) {
            Logger.e("failed to get should_detect_stagefright, returning default param");
        }

        return false;
    }

    public boolean shouldDownloadMmsAttachment() {
        try {
            return getBoolean("should_download_mms_attachment");
        } catch (IllegalStateException ex) {
            Logger.e("failed to get should_download_mms_attachment, returning default param");
        }

        return false;
    }

    public boolean shouldUploadDailyLogs() {
        try {
            return getBoolean("should_upload_daily_logs");
        } catch (IllegalStateException ex) {
            Logger.e("failed to get should_upload_daily_logs, returning default param");
        }
        return false;
    }
}
