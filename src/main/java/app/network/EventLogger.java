/*
 * Contract for recording analytics: named events with key-value attributes, durations in
 * milliseconds and exceptions. EventKey lists the event and attribute names.
 */
package app.network;

import java.util.Map;

public interface EventLogger {

    void logEvent(String s, Map<String, Object> map);

    void logDuration(String key, long durationMillis);

    void logException(Throwable t);

    enum EventKey {
        ODD_Analyze_Apk_Event("ODD_Analyze_Apk_Event"),
        Sync_Threat_Factors_Request_Time("Sync_Threat_Factors_Request_Time"),
        Get_Threat_Factors_Request_Time("Get_Threat_Factors_Request_Time"),
        Sync_Threat_Factors_Request_Body_Size("Sync_Threat_Factors_Request_Body_Size"),
        ANTI_DEBUGGING("anti_debugging"),
        ODD_ANALYSIS_WITHOUT_YARA_RULES("odd_analysis_without_yara_rules"),
        ODD_YARA_RULE_ERROR("odd_yara_rule_error"),
        RUN_TYPE("run_type"),
        DEVICE("device"),
        API("api"),
        VERSION("version");

        /**
         * The string used in place of the enum name. The first four equal the constant name, and
         * the rest are its lower-case form.
         */
        private final String value;

        EventKey(String key) {
            this.value = key;
        }

        public String getValue() {
            return this.value;
        }
    }
}
