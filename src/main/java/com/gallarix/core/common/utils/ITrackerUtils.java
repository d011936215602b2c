/*
 * Declares analytics reporting: named events, with or without parameters, timed events and
 * exception logging.
 */
package com.gallarix.core.common.utils;

import java.util.Map;

public interface ITrackerUtils {
    /**
     * Lets report take any enum or class that supplies an event name, not only the core keys
     * below.
     */
    interface FirebaseAnalyticsKeys {
        String getKey();
    }

    /**
     * Each constant keeps its own event string, which getKey returns. The string may differ from
     * the constant's name, as in ANTI_DEBUGGING, which gives "anti_debugging".
     */
    enum CoreFirebaseAnalyticsKeys implements FirebaseAnalyticsKeys {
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

        private final String key;

        CoreFirebaseAnalyticsKeys(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }


    /**
     * Takes a raw string key, unlike the overloads below that take a FirebaseAnalyticsKeys.
     */
    void report(String key, Map<String, Object> params);

    void logException(Throwable throwable);

    void report(FirebaseAnalyticsKeys key);

    void report(FirebaseAnalyticsKeys key, Map<String, Object> params);

    void reportTimeEvent(String action, long timeToReport);

}
