package app.config;

/**
 * App constants: the prefixes of the per-threat keys (ThreatResult.getPrimaryUrl/getSecondaryUrl,
 * under which ThreatStatusManager keeps each threat's mute flag) and the stored file count key.
 */
public final class Config {
    public static final String SAVED_FILE_COUNT_KEY = "saved_file_count";

    private Config() {
    }

    public static final class Urls {
        public static final String PRIMARY_URL = "threat_file_";
        public static final String SECONDARY_URL = "threat_app_";

        private Urls() {
        }
    }
}
