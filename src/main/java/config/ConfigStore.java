package config;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AesCipher;
import app.log.Logger;
import app.threat.DetectionsModel;
import com.gallarix.common.config.FlagStore;
import migration.ArgumentChecks;
import util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Abstract class that handle config retrieving.
 * <p>
 * Provide access to file based configuration that exists on the disk and provide access to shared preferences.
 * <p>
 */
public abstract class ConfigStore extends SecurePrefs implements FlagStore {

    /**
     * Files are resolved against this context's files directory; the preference reads and writes
     * go through the SecurePrefs parent.
     */
    protected Context context;

    public ConfigStore(Context context, SharedPreferences prefs, AesCipher storage)
    {
        super(prefs, storage);
        this.context = context;
    }

    /**
     * Returns true if the provided file exists
     *
     * @param fileName name of the file in the application's files directory
     */
    @Override
    public boolean hasFlag(String fileName) {
        // Any failure while resolving the path is logged and reported as absent, so callers cannot
        // tell an error from a missing file.
        try {
            File f = context.getFileStreamPath(fileName);
            return (f != null && f.exists());
        } catch (Exception e) {
            Logger.info("Failed to check if file exists", e);
        }
        return false;
    }

    /**
     * Writes MAGISK_HIDE_DETECTED, the key isPinned reads. The FlagStore method names do not
     * follow the key names, so check both the setter and the getter of a pair before changing
     * either.
     */
    @Override
    public void setRecorded(boolean value) {
        writeBoolean(ConfigStore.BooleanKey.MAGISK_HIDE_DETECTED, value);
    }

    @Override
    public boolean isActive() {
        // Reads ROOT_SYSTEM_PROPERTY, which setChecked writes.
        return readBoolean(ConfigStore.BooleanKey.ROOT_SYSTEM_PROPERTY);
    }

    @Override
    public boolean isVisible() {
        // Reads DM_VERITY_CHANGED, which setDirty writes.
        return readBoolean(ConfigStore.BooleanKey.DM_VERITY_CHANGED);
    }

    @Override
    public boolean isPinned() {
        return readBoolean(ConfigStore.BooleanKey.MAGISK_HIDE_DETECTED);
    }

    @Override
    public void setChecked(boolean value) {
        writeBoolean(ConfigStore.BooleanKey.ROOT_SYSTEM_PROPERTY, value);
    }

    @Override
    public boolean isChecked() {
        // Reads VERITY_MODE_SKIP_VERITY_MODE_PROP, which setEnabled writes, not setChecked.
        return readBoolean(ConfigStore.BooleanKey.VERITY_MODE_SKIP_VERITY_MODE_PROP);
    }

    @Override
    public void setEnabled(boolean value) {
        writeBoolean(ConfigStore.BooleanKey.VERITY_MODE_SKIP_VERITY_MODE_PROP, value);
    }

    @Override
    public int getLevel() {
        // Shares its key with setLevel; getValue gives 0 for this key.
        return readInt(ConfigStore.IntKey.ANDROID_VERSION_IN_VERITY_MODE_LAST_CHECK);
    }

    @Override
    public void setLevel(int level) {
        writeInt(ConfigStore.IntKey.ANDROID_VERSION_IN_VERITY_MODE_LAST_CHECK, level);
    }

    @Override
    public void setDirty(boolean value) {
        writeBoolean(ConfigStore.BooleanKey.DM_VERITY_CHANGED, value);
    }

    @Override
    public boolean isDirty() {
        // Reads ROOT_UNIX_SOCKET, which setPinned writes.
        return readBoolean(ConfigStore.BooleanKey.ROOT_UNIX_SOCKET);
    }

    /**
     * Checks if the device is running in root mode.
     *
     * @return true if running in root mode.
     */
    public abstract boolean checkRootState();

    /**
     * Returns root detection factors that were found on the device (if any).
     */
    public abstract DetectionsModel.DetectionsAndroid.RootDetections getThreatReport();

    public abstract List<String> listSuspiciousRoms();

    public abstract List<String> listSuspiciousPackages();

    /**
     * Boolean keys for shared preferences based configurations.
     */
    public enum BooleanKey implements Key<Boolean> {

        /**
         * Each key string is the name looked up in the received config map and the preference name
         * written by applyConfigMap. Names mix upper and lower case and must match exactly.
         * Renaming one leaves earlier stored values under the old name.
         */
        FIRST_RUN("FIRST_RUN", true),

        /**
         * stored in shared prefence;
         * indicate that the device have loaded the server configuration;
         */
        HAS_DEVICE_CONFIGURATION("HAS_DEVICE_CONFIGURATION", false),

        /**
         * Marks if the device has completed the first scan.
         */
        FIRST_SCAN_COMPLETED("FIRST_SCAN_COMPLETED", false),

        // MiTM specific
        MITM_CHECK_EXTERNAL_SITES("mitm_check_external_sites", false),

        MITM_CHECK_SELF_REDIRECT("mitm_check_self_redirect", false),

        TLS_DOWNGRADE_ENABLED("tls_downgrade_enabled", false),

        UNOFFICIAL_ROM_DETECTION_ENABLED("unofficial_rom_detection_enabled", false),

        BULK_INSTALLATION_ALERT_ENABLED("bulk_installation_alert_enabled", false),

        HAS_AUDIO_CODEC("HAS_AUDIO_CODEC", false),

        SCAN_ROGUE_ACCESS_POINT("scan_rogue_access_point", false),

        SPLIT_APK_SHOULD_FILTER_CONFIG("split_apk_should_filter_config", false),

        SHOULD_DETECT_ROOT_ADVANCED("should_detect_root_advanced", false),

        SHOULD_DETECT_ARP_POISONING("should_detect_arp_poisoning", false),

        // Read by AppProtectImpl into the ClipboardProtector when the SDK is initialized.
        CLIPBOARD_PROTECTION_ENABLED("clipboard_protection_enabled", false),
        SCREENSHOT_PROTECTION_ENABLED("screenshot_protection_enabled", false),

        IS_ARP_HIGH_SENSITIVITY("is_arp_high_sensitivity", false),

        // veritymode
        DM_VERITY_ON("dm_verity_on", false),
        DM_VERITY_CHANGED("dm_verity_changed", false),
        VERITY_MODE_SKIP_VERITY_MODE_PROP("veritymode_skip_prop", false),
        /**
         * isOpen only tests whether this key is present, while isValid reads its value; setLocked
         * writes it.
         */
        DM_VERITY_PERVIOUS_STATUS("dm_verity_pervious_status", false),
        RW_PARTITION_EXISTS("rw_partition_exists", false),

        ROOT_UNIX_SOCKET("root_unix_socket", false),
        ROOT_SYSTEM_PROPERTY("root_system_property", false),

        MAGISK_HIDE_DETECTED("magisk_hide_detected", false),

        ROOT_MOUNTED_CHANGED("root_mounted_changed", false),

        SU_FILE_FOUND("su_file_found", false),

        ROOT_STATE_WAS_RESET("ROOT_STATE_WAS_RESET", false),

        DM_VERITY_ROOT_STATE_WAS_RESET("DM_VERITY_ROOT_STATE_WAS_RESET", false),

        ADB_ENABLED("ADB_ENABLED", false),

        SECURITY_PATCH_UPDATED("security_patch_updated", true),

        SE_LINUX_ENFORCING("se_linux_enforcing", true),

        SCREEN_LOCK_SECURED("screen_lock_secured", false),

        DATA_FOLDER_ENCRYPTED("data_folder_encrypted", true);

        private final boolean defaultValue;
        private final String key;

        BooleanKey(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public Boolean getValue() {
            return defaultValue;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    /**
     * Integer keys for shared preferences based configurations.
     */
    public enum IntKey implements Key<Integer> {

        /**
         * 24 hours in minutes: 1440.
         */
        APP_TF_CACHE_TTL_MIN("app_tf_cache_ttl_min", (int) TimeUnit.HOURS.toMinutes(24)),

        GEO_LOCATION_VALID_TIME_MIN("geo_location_valid_time_min", 15),

        BULK_COUNT_THRESHOLD("bulk_count_threshold", 10),

        /**
         * A counter of the migration step to perform.
         */
        MIGRATION_STEP("migration_step", 0),

        /**
         * Max number of threat factors to get during a single threat factors run
         */
        GET_THREAT_FACTORS_LIMIT("get_threat_factors_limit", 100),

        SECURITY_PATCH_MAX_DATE_ALLOWED("security_patch_max_date_allowed", -1),

        /**
         * Android version at the last veritymode check.
         */
        ANDROID_VERSION_IN_VERITY_MODE_LAST_CHECK("android_version_in_veritymode_last_check", 0),

        /**
         * Cumulative count of malware apps removed
         */
        MALWARE_APPS_REMOVED_COUNT("MALWARE_APPS_REMOVED_COUNT", 0),

        /**
         * Cumulative count of scanned Wi-Fi networks
         */
        WIFI_NETWORK_SCANNED_COUNT("WIFI_NETWORK_SCANNED_COUNT", 0),

        /**
         * Cumulative count of Wi-Fi network attacks
         */
        WIFI_NETWORK_ATTACK_COUNT("WIFI_NETWORK_ATTACK_COUNT", 0);

        private final int defaultValue;
        private final String key;

        IntKey(String key, int defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public Integer getValue() {
            return defaultValue;
        }

        @Override
        public String getKey() {
            return key;
        }

    }

    /**
     * Long keys for shared preferences based configurations.
     */
    public enum LongKey implements Key<Long> {

        /**
         * 15 minutes in milliseconds: 900000.
         */
        MITM_SCHEDULE_INTERVAL("mitm_schedule_interval", TimeUnit.MINUTES.toMillis(15)),

        MITM_CONNECTIVITY_GRACE_PERIOD("mitm_connectivity_grace_period", TimeUnit.MINUTES.toMillis(15)),

        /**
         * Evaluated once, when LongKey is first loaded in this process, so this default stays
         * fixed for the process's lifetime rather than following each read.
         */
        MITM_CONNECTIVITY_CHANGE_TIMESTAMP("mitm_connectivity_change_timestamp", System.currentTimeMillis()),

        /**
         * One day in milliseconds: 86400000.
         */
        ARP_RECORD_LIFETIME_MILLIS("arp_record_lifetime_millis", TimeUnit.DAYS.toMillis(1)),

        POLICY_LAST_MODIFIED("policy_last_modified", -1),

        POLICY_LAST_DOWNLOADED("policy_last_downloaded", -1),

        /**
         * 2 minutes in milliseconds: 120000.
         */
        BULK_MODE_INTERVAL("bulk_mode_interval", TimeUnit.MINUTES.toMillis(2)),

        FILE_UPLOAD_TIMEOUT_MILLIS("file_upload_timeout", TimeUnit.MINUTES.toMillis(2)),

        /**
         * Interval between two dynamic configuration requests
         */
        DYNAMIC_CONFIGURATION_INTERVAL("get_dynamic_configuration_interval", TimeUnit.DAYS.toMillis(1)),

        /**
         * Holds the number of AppIds that this device has ever scanned
         */
        EVER_SCANNED_APP_IDS_COUNT("EVER_SCANNED_APP_IDS_COUNT", 0),

        /**
         * Interval between `sendDeviceInfo` calls.
         */
        SEND_DEVICE_INFO_INTERVAL("send_device_info_interval", TimeUnit.HOURS.toMillis(1)),

        /**
         * 12 hours in milliseconds: 43200000. getCount returns this value.
         */
        VERITY_MODE_CHANGE_THRESHOLD("veritymode_change_threshold", TimeUnit.HOURS.toMillis(12)),

        /**
         * last time that veritymode status was checked.
         */
        VERITY_MODE_LAST_CHECK_TIME_MILLIS("veritymode_last_check_time_millis", 0L),

        /**
         * The time the last app scan was completed
         */
        LAST_APP_SCAN_TIME_IN_MILLIS("last_app_scan_time", 0L);

        private final long defaultValue;
        private final String key;

        LongKey(String key, long defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public Long getValue() {
            return defaultValue;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    /**
     * String keys for shared preferences based configurations.
     */
    public enum StringKey implements Key<String> {

        YARA_RULES_ENCRYPTION_KEY("yara_rules_encryption_key", null),

        /**
         * The registration ID associated with this device
         */
        REGISTRATION_ID_KEY("registration_id", null),

        /**
         * The ODD version
         */
        ODD_VERSION_KEY("odd_version", ""),


        LATEST_HMS_TOKEN("latest_hms_token", ""),

        /**
         * Root detection cause - describes the symptom of a suspected root detection
         */
        ROOT_DETECTION_CAUSE("ROOT_DETECTION_CAUSE", null),

        /**
         * Serialized dex keys.
         */
        DEX_KEYS("dex_keys", null),

        EXTERNAL_MITM_SITES("external_sites", null),

        /**
         * The default is the text of a JSON array. Entries are kept exactly as written, including
         * the spaces and dots around CM.
         */
        UNOFFICIAL_ROMS_LIST("unofficial_rom_list", "[\"AOSP\",\"aosp\" ,\"lineage\", \"Cyanogen\", \" CM \", \".CM.\", " +
                "\"paranoid\", \"Resurrection Remix\", \"dirtyunicorn\",\"dirty unicorn\",\"dirty_unicorn\"," +
                "\"dirtycorn\",\"miui\",\"ominrom\",\"omni\",\"SlimROMs\"," +
                "\"Ubuntu\", \"aokp\",\"carbon\",\"pac-rom\",\"cataclysm\",\"xenonhd\",\"blisspop\"," +
                "\"euphoiria\",\"euphoriaos\",\"euphoria_os\", \"viper\",\"xosp\",\"Flyme\"," +
                "\"copperheados\", \"copperhead_os\"]"),

        UNOFFICIAL_ROM_PACKAGE_LIST("unofficial_rom_package_list", "[\"com.aosp\" ,\"com.lineage\", \"com.cyanogen\", \"com.cm\", " +
                "\"com.paranoid\", \"com.dirtyunicorn\",\"com.dirty_unicorn\"," +
                "\"com.dirtycorn\", \"com.miui\",\"com.ominrom\",\"com.omni\"," +
                "\"com.aokp\",\"com.carbon\",\"com.pac-rom\",\"com.cataclysm\",\"com.xenonhd\",\"com.blisspop\"," +
                "\"com.euphoiria\",\"com.euphoriaos\",\"com.euphoria_os\",\"com.viper\",\"com.xosp\"," +
                "\"com.flyme\",\"com.copperheados\",\"com.copperhead_os\"]"),

        AWS_ODD_BUCKET_NAME("aws_odd_bucket_name", null),

        /**
         * The default is an empty JSON object.
         */
        YARA_FILES_LAST_MODIFIED_MAP("yara_files_last_modified_map", "{}"),

        VERITY_MODE_LAST_VALUE("veritymode_last_value", null),

        ROOT_DETECTION_STATE("ROOT_DETECTION_STATE", null),

        LAST_WIFI_DEFAULT_GATEWAY_IP("LAST_WIFI_DEFAULT_GATEWAY_IP", ""),

        LAST_CONNECTED_WIFI_NETWORKS("LAST_CONNECTED_WIFI_NETWORKS", null);

        private final String defaultValue;
        private final String key;

        StringKey(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public String getValue() {
            return defaultValue;
        }

        @Override
        public String getKey() {
            return key;
        }
    }


    /**
     * Reads a file from the application's internal files storage directory.
     *
     * @param fileName A name of the file to read
     * @return The file content
     * @throws java.io.FileNotFoundException if the file does not exist
     */
    public byte[] readFileBytes(String fileName) throws
            FileNotFoundException {
        FileInputStream fis = null;
        try
        {
            // openFileInput throws FileNotFoundException before fis is assigned, so the finally
            // block then runs with fis still null.
            fis = context.openFileInput(fileName);
            return IoUtils.readBytes(fis);

        } finally
        {
            IoUtils.closeInputQuietly(fis);
        }
    }

    /**
     * Writes a file with the given data to the application's internal files storage directory.
     * If the file already exists, it is truncated and written over.
     *
     * @param fileName A name of the file to write
     */
    public void writeFile(String fileName, byte[] data) throws IOException {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE truncates an existing file on open, and the file stays private to this
            // app.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            IoUtils.write(data, fos);
        } finally {
            IoUtils.closeOutputQuietly(fos);
        }
    }

    /**
     * Reads a text file from the application's internal files storage directory.
     *
     * @param fileName A name of the file to read
     * @return The file content, with the lines joined without separators
     * @throws IOException
     */
    public String readTextFile(String fileName) throws IOException {
        ArgumentChecks.checkNotEmpty(fileName, "fileName");

        StringBuilder selectedContentText = new StringBuilder();
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        FileInputStream fis = null;

        try {
            fis = context.openFileInput(fileName);
            inputStreamReader = new InputStreamReader(fis, "UTF-8");
            br = new BufferedReader(inputStreamReader);

            // readLine strips line terminators and nothing is added back, so a file holding
            // "a\nb\n" is returned as "ab".
            String line = br.readLine();

            while (line != null) {
                selectedContentText.append(line);
                line = br.readLine();
            }

            return selectedContentText.toString();
        } finally {
            // Closing br also closes the reader and stream it wraps. The later close calls on
            // those JDK classes then have nothing left to release.
            if (br != null) {
                br.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (fis != null) {
                fis.close();
            }
        }
    }

    /**
     * Writes a file with the given text to the application's internal files storage directory.
     * If the file already exists, it is truncated and written over.
     *
     * @param fileName A name of the file to write
     */
    public void writeTextFile(String fileName, String readyFileContent) throws
            IOException {
        ArgumentChecks.checkNotEmpty(fileName, "fileName");
        ArgumentChecks.checkNotNull(readyFileContent, "content");

        PrintStream ps = null;
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // autoFlush is false; checkError() flushes the content and reports any write failure.
            ps = new PrintStream(fos, false, "UTF-8");
            ps.print(readyFileContent);
            if (ps.checkError()) {
                throw new IOException("Failed to write file: " + fileName);
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    public File getFilesDirectory() {
        return context.getFilesDir();
    }

    /**
     * deleting a file from application internal storage
     *
     * @param fileName name of the file to delete
     */
    public boolean deleteFile(String fileName) {
        try {
            File f = context.getFileStreamPath(fileName);
            // False both when the file is absent and when the deletion fails.
            return (f != null && f.delete());
        } catch (Exception e) {
            Logger.info("Failed to check if file exists", e);
        }
        return false;
    }

    /**
     * set string configuration
     *
     * @param configMap     the received configuration values
     * @param key           the key to apply
     * @param updatedFields the set of updated keys to perform callbacks
     */
    protected void applyStringConfig(Map<String, String> configMap, Key<String> key, Set<String> updatedFields) {
        // Keys absent from the map are left untouched. Any exception is logged and swallowed, so
        // one bad entry does not stop the remaining keys in applyConfigMap.
        try {
            String configKey = key.getKey();
            if (configMap.containsKey(configKey)) {
                // The current value is read before the write so that the change check compares
                // against what was stored.
                String currentValue = readString(key);
                final String updatedValue = configMap.get(configKey);

                recordStringChange(updatedValue, currentValue, configKey, updatedFields);
                // A null incoming value is stored as an empty string. It is never reported as a
                // change, because recordStringChange ignores null.
                writeString(configKey, updatedValue == null ? "" : updatedValue);
            }
        } catch (Exception ex) {
            Logger.info("setStringConfig: Failed to get value from key: " + key, ex);
        }
    }

    /**
     * Set Boolean configuration
     *
     * @param config        the received configuration values
     * @param key           the key to apply
     * @param updatedFields the set of updated keys to perform callbacks
     */
    protected void applyBooleanConfig(Map<String, String> config, Key<Boolean> key, Set<String> updatedFields) {
        try {
            String configKey = key.getKey();
            if (config.containsKey(configKey)) {
                boolean currentValue = readBoolean(key);
                // parseBoolean returns true only for "true" in any case. Null, "1" or "yes" become
                // false and overwrite the stored value.
                final boolean updatedValue = Boolean.parseBoolean(config.get(configKey));

                markIfChanged(updatedValue, currentValue, configKey, updatedFields);
                writeBoolean(configKey, updatedValue);
            }
        } catch (Exception ex) {
            Logger.info("setBooleanConfig: Failed to get value from key: " + key, ex);
        }
    }

    /**
     * set int configuration
     *
     * @param config        the received configuration values
     * @param key           the key to apply
     * @param updatedFields the set of updated keys to perform callbacks
     */
    protected void applyIntConfig(Map<String, String> config, Key<Integer> key, Set<String> updatedFields) {
        try {
            String configKey = key.getKey();
            if (config.containsKey(configKey)) {
                final int currentValue = readInt(key);
                // parseInt throws on null, non-numeric or out-of-range text such as "2147483648".
                // The catch then leaves both the stored value and updatedFields unchanged.
                final int updatedValue = Integer.parseInt(config.get(configKey));

                recordIntChange(updatedValue, currentValue, configKey, updatedFields);
                writeInt(configKey, updatedValue);
            }
        } catch (Exception ex) {
            Logger.info("setIntConfig: Failed to get value from key: " + key, ex);
        }
    }

    /**
     * set long configuration
     *
     * @param config        the received configuration values
     * @param key           the key to apply
     * @param updatedFields the set of updated keys to perform callbacks
     */
    protected void applyLongConfig(Map<String, String> config, Key<Long> key, Set<String> updatedFields) {
        try {
            String configKey = key.getKey();
            if (config.containsKey(configKey)) {
                final long currentValue = readLong(key);
                // As with ints, text that parseLong rejects leaves the stored value and
                // updatedFields unchanged.
                final long updatedValue = Long.parseLong(config.get(configKey));

                recordLongChange(updatedValue, currentValue, configKey, updatedFields);
                writeLong(configKey, updatedValue);
            }
        } catch (Exception ex) {
            Logger.info("setLongConfig: Failed to get value from key: " + key, ex);
        }
    }

    /**
     * Applies every known key present in mapConfig, in the order String, Boolean, Int, Long. Map
     * entries matching no key are ignored. updatedfields may be null, in which case no changes are
     * recorded.
     */
    public void applyConfigMap(Map<String, String> mapConfig, Set<String> updatedfields) {
        for (StringKey key : StringKey.values()) {
            applyStringConfig(mapConfig, key, updatedfields);
        }

        for (BooleanKey key : BooleanKey.values()) {
            applyBooleanConfig(mapConfig, key, updatedfields);
        }

        for (IntKey key : IntKey.values()) {
            applyIntConfig(mapConfig, key, updatedfields);
        }

        for (LongKey key : LongKey.values()) {
            applyLongConfig(mapConfig, key, updatedfields);
        }

        // Written last and unconditionally, so it ends true even for an empty map. It also ends
        // true when the map carries "HAS_DEVICE_CONFIGURATION" as "false", which the Boolean loop
        // had already applied.
        writeBoolean(ConfigStore.BooleanKey.HAS_DEVICE_CONFIGURATION, true);
    }

    /**
     * A null set means the caller does not track changes; equal values are not added.
     */
    protected void markIfChanged(boolean value, boolean currentValue, String key, Set<String> updatedFields) {
        if ((updatedFields != null) && (value != currentValue)) {
            updatedFields.add(key);
        }
    }

    /**
     * @param key set of fields updated
     * @return true if the key is part of the updated key set
     */
    public boolean isInSet(Set<String> key, String providedKey) {
        // A null set yields false rather than throwing.
        return (key != null) && key.contains(providedKey);
    }

    protected void recordIntChange(int value, int currentValue, String key, Set<String> updatedFields) {
        if ((updatedFields != null) && (value != currentValue)) {
            updatedFields.add(key);
        }
    }

    protected void recordLongChange(long value, long currentValue, String key, Set<String> updatedFields) {
        if ((updatedFields != null) && (value != currentValue)) {
            updatedFields.add(key);
        }
    }

    public void recordStringChange(String value, String currentValue, String key, Set<String> updatedFields) {
        // A null incoming value is never recorded. A null current value paired with a non-null
        // incoming value is recorded.
        if ((updatedFields != null) && (value != null && !value.equals(currentValue))) {
            updatedFields.add(key);
        }
    }

    @Override
    public String getHash() {
        return readString(ConfigStore.StringKey.VERITY_MODE_LAST_VALUE);
    }

    @Override
    public void setLabel(String hash) {
        writeString(ConfigStore.StringKey.VERITY_MODE_LAST_VALUE, hash);
    }

    @Override
    public long getUpdatedAt() {
        return readLong(ConfigStore.LongKey.VERITY_MODE_LAST_CHECK_TIME_MILLIS);
    }

    @Override
    public void setTimestamp(long timestamp) {
        writeLong(ConfigStore.LongKey.VERITY_MODE_LAST_CHECK_TIME_MILLIS, timestamp);
    }

    @Override
    public boolean isOpen() {
        // True once setLocked has written any value, even false.
        return contains(ConfigStore.BooleanKey.DM_VERITY_PERVIOUS_STATUS.getKey());
    }

    @Override
    public void setPinned(boolean value) {
        // ROOT_UNIX_SOCKET is read back by isDirty.
        writeBoolean(ConfigStore.BooleanKey.ROOT_UNIX_SOCKET, value);
    }

    @Override
    public void setLocked(boolean value) {
        writeBoolean(ConfigStore.BooleanKey.DM_VERITY_PERVIOUS_STATUS, value);
    }

    @Override
    public boolean isEnabled() {
        // Reads RW_PARTITION_EXISTS, which setVisible writes.
        return readBoolean(ConfigStore.BooleanKey.RW_PARTITION_EXISTS);
    }

    @Override
    public void setVisible(boolean value) {
        writeBoolean(ConfigStore.BooleanKey.RW_PARTITION_EXISTS, value);
    }

    public abstract boolean isDetectionEnabled();

    @Override
    public boolean isValid() {
        return readBoolean(ConfigStore.BooleanKey.DM_VERITY_PERVIOUS_STATUS);
    }

    @Override
    public String getSummary() {
        // Returns the stored gateway address string; getValue gives "" for this key.
        return readString(ConfigStore.StringKey.LAST_WIFI_DEFAULT_GATEWAY_IP);
    }

    @Override
    public long getCount() {
        // The value is a duration in milliseconds, 43200000 by default, not a count.
        return readLong(ConfigStore.LongKey.VERITY_MODE_CHANGE_THRESHOLD);
    }

    // Callers' names for members above (the FlagStore names stay, the detection libraries bind
    // them by name).

    public boolean isCellularAllowed() {
        return isDetectionEnabled();
    }

    public boolean exists(String fileName) {
        return hasFlag(fileName);
    }

    public String readValue(String fileName) throws IOException {
        return readTextFile(fileName);
    }

    public void writeValue(String fileName, String content) throws IOException {
        writeTextFile(fileName, content);
    }

    public DetectionsModel.DetectionsAndroid.RootDetections getRootDetections() {
        return getThreatReport();
    }

    public List<String> getRootStateResetDevices() {
        return listSuspiciousRoms();
    }

    public List<String> getDmVerityResetDevices() {
        return listSuspiciousPackages();
    }

    public void setPartitionWritable(boolean value) {
        setVisible(value);
    }

    public void setUnixSocketOpened(boolean value) {
        setPinned(value);
    }

    public void setSystemRootProperties(boolean value) {
        setChecked(value);
    }

    public void setMagiskHideDetected(boolean value) {
        setRecorded(value);
    }

    public void setDmVerityChanged(boolean value) {
        setDirty(value);
    }

}
