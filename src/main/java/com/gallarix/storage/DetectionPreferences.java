/*
 * Keeps detection configuration in the inherited ConfigStore and reads it back as typed values.
 * applyConfigMap first lets the base class apply the incoming map, then walks every constant of
 * the four nested key enums, each giving a stored key and a default, and finally marks that device
 * configuration exists. Detection settings are stored as BackgroundMode ordinals. Detection types
 * and Android detections are stored as JSON strings that Gson parses on each read, falling back to
 * empty objects on failure. clearCorruptedKey drops the detection-types entry when its JSON has
 * the wrong shape.
 */
package com.gallarix.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import config.ConfigStore;
import config.SecurePrefs;

import com.gallarix.sdk.server.apis.data.detection.DetectionType;
import detection.DetectionTypes;

import app.core2.AesCipher;
import app.log.Logger;
import app.protect.api.BackgroundMode;
import app.threat.DetectionsModel;
import app.typeutil.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DetectionPreferences extends ConfigStore {
    public DetectionPreferences(Context context, SharedPreferences prefs, AesCipher cipher) {
        super(context, prefs, cipher);
    }

    @Override
    public void applyConfigMap(Map<String, String> configMap, Set<String> emptyFields) {
        super.applyConfigMap(configMap, emptyFields);

        // The order is strings, flags, ints, then longs; each loop visits every constant of its
        // enum, so a constant added to any of them is applied here with no other change.
        for (PreferenceKey key : PreferenceKey.values()) {
            applyStringConfig(configMap, key, emptyFields);
        }

        for (FlagKey key : FlagKey.values()) {
            applyBooleanConfig(configMap, key, emptyFields);
        }

        for (IntKey key : IntKey.values()) {
            applyIntConfig(configMap, key, emptyFields);
        }

        for (LongKey longKey : LongKey.values()) {
            applyLongConfig(configMap, longKey, emptyFields);
        }
        // Written after every apply, even for an empty map.
        writeBoolean(BooleanKey.HAS_DEVICE_CONFIGURATION, true);
    }

    public enum LongKey implements SecurePrefs.Key<Long> {
        KEEP_ALIVE_GRACE("keep_alive_grace", 3600000L), //60*60*1000=1 hour
        LAST_KEEP_ALIVE_SENT("last_keep_alive_sent", -1);

        private final String key;
        private final long defaultValue;

        LongKey(String key, long defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * Returns the constant's default, not the value currently stored.
         */
        @Override
        public Long getValue() {
            return defaultValue;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    public enum IntKey implements SecurePrefs.Key<Integer> {
        /**
         * Defaults are ordinals, matching how setDetectionSetting stores modes; reordering
         * BackgroundMode would change what both stored and default numbers mean.
         */
        APPS_DETECTION_SETTINGS("APPS_DETECTION_SETTINGS", BackgroundMode.BACKGROUND_ALL.ordinal()),
        NETWORK_DETECTION_SETTINGS("NETWORK_DETECTION_SETTINGS",
                BackgroundMode.BACKGROUND_ALL.ordinal()),
        DEVICE_DETECTION_SETTINGS("DEVICE_DETECTION_SETTINGS",
                BackgroundMode.BACKGROUND_ALL.ordinal());

        private final String key;
        private final int defaultValue;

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

    public enum FlagKey implements SecurePrefs.Key<Boolean> {
        ROOTING_DATA_CLEARED("ROOTING_DATA_CLEARED", false),
        MALICIOUS_APPS_DATA_CLEARED(
                "MALICIOUS_APPS_DATA_CLEARED", false),
        MALICIOUS_NETWORK_DATA_CLEARED("MALICIOUS_NETWORK_DATA_CLEARED", false),
        MALICIOUS_DEVICE_SETTINGS_DATA_CLEARED(
                "MALICIOUS_DEVICE_SETTINGS_DATA_CLEARED", false);

        private final String key;
        private final boolean defaultValue;

        FlagKey(String key, boolean defaultValue) {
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

    public enum PreferenceKey implements SecurePrefs.Key<String> {
        API_KEY("api_key", ""),
        DEVICE_UUID("device_uuid", ""),
        SERVER_API_SOURCE("server_api_source", "ZONE_ALARM"),
        /**
         * This and the next two keys default to null instead of an empty string. The stored key
         * name can differ from the constant's name, as here with
         * original_certificate_fingerprint_list.
         */
        APP_CERTIFICATE_LIST("original_certificate_fingerprint_list", null),
        DETECTION_TYPES("detection_types", null),
        DETECTIONS_ANDROID("detections_android", null),
        LIBRARY_VERSION("LIBRARY_VERSION", "");

        private final String key;
        private final String defaultValue;

        PreferenceKey(String preferenceName, String defaultValue) {
            this.key = preferenceName;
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

    @Override
    public List<String> listSuspiciousPackages() {
        return null;
    }

    @Override
    public List<String> listSuspiciousRoms() {
        return null;
    }

    @Override
    public boolean isDetectionEnabled() {
        return false;
    }

    @Override
    public boolean checkRootState() {
        // Reads the network detection setting, and is true for BACKGROUND_EVENTS or BACKGROUND_ALL
        // and false for any other mode.
        BackgroundMode mode = getDetectionSetting(IntKey.NETWORK_DETECTION_SETTINGS);
        return mode == BackgroundMode.BACKGROUND_EVENTS || mode == BackgroundMode.BACKGROUND_ALL;
    }

    @Override
    public DetectionsModel.DetectionsAndroid.RootDetections getThreatReport() {
        try {
            // readDetections never returns null, but either getter in the chain may. An exception
            // there falls back to an empty RootDetections, while a null from getRoot() itself is
            // returned as is.
            return readDetections().getDetectionsAndroid().getRoot();
        } catch (Exception e) {
            Logger.info("Failed to get Detections.DetectionsAndroid.Root", e);
        }
        return new DetectionsModel.DetectionsAndroid.RootDetections();
    }

    /**
     * Wrapper for Background Detection Settings.
     */
    public BackgroundMode getDetectionSetting(IntKey key) {
        // Indexes BackgroundMode.values() by the stored ordinal; a stored number outside 0 to
        // values().length - 1 throws ArrayIndexOutOfBoundsException instead of giving a default.
        return BackgroundMode.values()[readInt(key)];
    }

    public void setDetectionSetting(IntKey key, BackgroundMode backgroundMode) {
        // Stores the ordinal so that getDetectionSetting can map it back.
        writeInt(key, backgroundMode.ordinal());
    }

    public DetectionTypes readDetectionTypes() {
        DetectionTypes detectionTypes = null;
        try {
            String json = readString(PreferenceKey.DETECTION_TYPES);
            if (StringUtils.isNotEmpty(json)) {
                // The anonymous TypeToken subclass keeps the List<DetectionType> element type,
                // which erasure would otherwise lose.
                Type listType = new TypeToken<List<DetectionType>>() {}.getType();
                // Gson returns null for the JSON text null, which leaves detectionTypes null for
                // the finally block to replace.
                List<DetectionType> types = new Gson().fromJson(json, listType);
                detectionTypes = new DetectionTypes(types);
            }
        } catch (Exception e) {
            Logger.info("Failed to parse Detection types", e);
        } finally {
            // Runs after an empty value, a parse failure or a null result, so the method never
            // returns null.
            if (detectionTypes == null) {
                detectionTypes = new DetectionTypes();
            }
        }
        detectionTypes.toString();
        return detectionTypes;
    }

    /**
     * Follows the same pattern as readDetectionTypes, giving a new DetectionsModel whenever the
     * stored JSON is empty, fails to parse or parses to null.
     */
    DetectionsModel readDetections() {
        DetectionsModel detections = null;
        try {
            String json = readString(PreferenceKey.DETECTIONS_ANDROID);
            if (StringUtils.isNotEmpty(json)) {
                detections = new Gson().fromJson(json, DetectionsModel.class);
            }
        } catch (Exception e) {
            Logger.info("Failed to parse Detections", e);
        } finally {
            if (detections == null) {
                detections = new DetectionsModel();
            }
        }
        return detections;
    }

    public void clearCorruptedKey() {
        try {
            String json = readString(PreferenceKey.DETECTION_TYPES);
            if (StringUtils.isNotEmpty(json)) {
                // Parsed only to test the stored text; the result is discarded.
                new Gson().fromJson(json, new TypeToken<List<DetectionType>>() {}.getType());
            }
            Logger.debug(
                    PreferenceKey.DETECTION_TYPES
                            + " key is fine (data hasn't been corrupted). Continue as usual");
        } catch (JsonSyntaxException e) {
            Throwable cause = e.getCause();
            // Gson reports wrong-shaped JSON, such as an object where an array is expected, as a
            // JsonSyntaxException caused by IllegalStateException, and only then is the key
            // removed. Malformed text with a different cause is left in place.
            if (cause != null && cause instanceof IllegalStateException) {
                PreferenceKey preferenceKey = PreferenceKey.DETECTION_TYPES;
                Logger.warn("Remove key: " + preferenceKey + ". Reason: clear key (contain corrupted data)");
                remove(preferenceKey.getKey());
            }
        }
    }
}
