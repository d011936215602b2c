package app.prefs;

/**
 * The app's preference keys, one set for every screen and service. Unless a group says otherwise,
 * the keys live in the app's main preferences file, PREFERENCES_NAME. Where two names stand for
 * one setting, the second is defined as the first, so both read and write the same entry.
 */
public final class PrefKeys {

    private PrefKeys() {
    }

    // The main preferences file (the one AndroidSystemServices hands out), under every name the
    // code uses for it.
    public static final String PREFERENCES_NAME = "ZoneAlarm";
    public static final String PREFS_NAME = PREFERENCES_NAME;
    public static final String PREFERENCES_FILE = PREFERENCES_NAME;
    public static final String SHARED_PREFS_NAME = PREFERENCES_NAME;

    // Install referrer and registration.
    public static final String REFERRER_STARTED = "REFERRER_STARTED";
    /** The registration key from the install referrer; REG_KEY and REFERRER_KEY are the same entry. */
    public static final String registrationKey = "REG_KEY";
    public static final String REG_KEY = registrationKey;
    public static final String REFERRER_KEY = registrationKey;
    public static final String REGISTER_COUNT = "REGISTER_COUNT";
    public static final String RETRY_COUNT = "RETRY_COUNT";
    public static final String PARTNER = "PARTNER";
    public static final String ACTIVATION_CODE = "ACTIVATION_CODE";
    /** A code waiting to be activated (deep link), not the activated one. */
    public static final String PENDING_ACTIVATION_CODE = "PENDING_ACTIVATION_CODE";
    public static final String MOBILE_DEVICE_REGISTERED_ATTRIBUTE = "MOBILE_DEVICE_REGISTERED_ATTRIBUTE";
    public static final String TOKEN_KEY = "TOKEN_KEY";

    // App version, update and rating prompts.
    public static final String versionCodeKey = "VERSION_CODE";
    public static final String APP_UPDATE_RESULT = "APP_UPDATE_RESULT";
    public static final String IMMEDIATE_UPDATE_KEY = "IMMEDIATE_UPDATE_KEY";
    public static final String promptKey = "PROMPT";
    public static final String ratePromptKey = "RATE_PROMPT";
    public static final String counterKey = "COUNTER";
    public static final String KEY_SHOW_TUTORIAL = "KEY_SHOW_TUTORIAL";
    public static final String ONBOARDING_IN_PROGRESS = "ONBOARDING_IN_PROGRESS";
    public static final String SHOULD_SCAN_AFTER_ONBOARDING = "SHOULD_SCAN_AFTER_ONBOARDING";
    public static final String TAGGING_ABILITY = "TAGGING_ABILITY";
    public static final String SEND_ZANTI_APP_FLAVOR_APPS_DATA = "SEND_ZANTI_APP_FLAVOR_APPS_DATA";

    // Notifications. The settings switch writes NOTIFICATIONS and AppUtils.isOptedIn reads
    // optInKey: one entry.
    public static final String optInKey = "NOTIFICATIONS";
    public static final String NOTIFICATIONS = optInKey;
    /** Weekly summary on or off; WEEKLY_SUMMARY_TIME holds the next run. */
    public static final String WEEKLY_SUMMARY = "WEEKLY_SUMMARY";
    public static final String WEEKLY_SUMMARY_TIME = "WEEKLY_SUMMARY_TIME";
    public static final String NEXT_NOTIFICATION_ID = "NEXT_NOTIFICATION_ID";
    public static final String MUTED_KEY = "MUTED_KEY";

    // Scans and detections.
    /** Background (routine) scans on or off; BACKGROUND_ALARMS_ENABLED is the same entry. */
    public static final String BACKGROUND_SCAN_ENABLED = "BACKGROUND_SCAN_ENABLED";
    public static final String BACKGROUND_ALARMS_ENABLED = BACKGROUND_SCAN_ENABLED;
    public static final String DAILY_SCAN_KEY = "DAILY_SCAN_KEY";
    public static final String PENDING_SERVER_CHECK_KEY = "PENDING_SERVER_CHECK_KEY";
    public static final String SERVER_SCAN_ID_KEY = "SERVER_SCAN_ID_KEY";
    public static final String SCAN_COUNT = "SCAN_COUNT";
    public static final String ROOT_DETECTED = "ROOT_DETECTED";
    public static final String ADB_ENABLED_KEY = "ADB_ENABLED_KEY";
    public static final String APP_CERT_TAMPERED_KEY = "APP_CERT_TAMPERED_KEY";
    public static final String LACOON_KEY = "LACOON_KEY";
    public static final String OUTDATED_CLIENT_KEY = "OUTDATED_CLIENT_KEY";
    // Prefixes of keys made per item (an alert, a device setting, a network).
    public static final String OUTDATED_CLIENT_KEY_PREFIX = "OUTDATED_CLIENT_";
    public static final String ALERT_KEY_PREFIX = "ALERT_";
    public static final String DEVICE_KEY_PREFIX = "DEVICE_";
    public static final String NETWORK_KEY_PREFIX = "NETWORK_";

    // URL filtering and the VPN.
    public static final String URL_FILTERING_STATUS = "URL_FILTERING_STATUS";
    public static final String SSL_INSPECTION = "SSL_INSPECTION";
    public static final String VPN_INSPECTION_CONNECTED = "VPN_INSPECTION_CONNECTED";
    public static final String LOOPBACK_DETECTED = "LOOPBACK_DETECTED";
    public static final String NATIVE_LOAD_FAILED = "NATIVE_LOAD_FAILED";

    /**
     * The threat-status file: one flag per status item, read by ThreatStatusManager and written by
     * the categories' mute action. Each key is also the item's mute key.
     */
    public static final class ThreatPrefs {

        private ThreatPrefs() {
        }

        public static final String PREFS_NAME = "ThreatStatusPrefs";
        /** The root status item (ThreatStatusManager.getBackgroundStatus); ROOT_DETECTION is the same key. */
        public static final String BACKGROUND_KEY = "ROOT_DETECTION";
        public static final String ROOT_DETECTION = BACKGROUND_KEY;
        public static final String CA_CERT_KEY = "CA_CERT";
        public static final String ENCRYPTION_KEY = "ENCRYPTION";
        public static final String LICENSE_KEY = "LICENSE";
        public static final String NOTIFICATION_PERMISSION_KEY = "NOTIFICATION_PERMISSION";
        public static final String ONP_KEY = "ONP";
        public static final String RANSOMWARE_DETECTION_KEY = "RANSOMWARE_DETECTION";
        public static final String TRACKING_KEY = "TRACKING";
    }
}
