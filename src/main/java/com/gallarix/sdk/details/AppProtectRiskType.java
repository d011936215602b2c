package com.gallarix.sdk.details;

import androidx.annotation.Keep;

import util.ResponseBodyReader;

import app.log.Logger;

/**
 * The type of the security-risk.
 */
@Keep
public enum AppProtectRiskType {
    APP,
    ROOT,
    DEVICE_SETTINGS,
    NETWORK,
    /**
     * Unrecognized or unparsable risk type.
     */
    UNKNOWN;

    /**
     * Maps {@link String} risk type.
     *
     * @param type Risk type as {@link String}
     * @return {@link AppProtectRiskType}
     */
    public static AppProtectRiskType fromType(String type) {
        try {
            // Matching is exact and case-sensitive, so "App" maps to UNKNOWN. A null type, or
            // anything requireNonNull throws, is caught below and also yields UNKNOWN.
            switch (ResponseBodyReader.requireNonNull(type, "type")) {
                case "app":
                    return APP;
                case "root":
                    return ROOT;
                case "device_settings":
                    return DEVICE_SETTINGS;
                case "network":
                    return NETWORK;
            }

            // Reached only when no case matched. Unknown values are logged rather than rejected.
            Logger.warning("Unknown risk type: " + type);
            return UNKNOWN;
        } catch (Exception e) {
            Logger.warning("Failed to parse risk type: " + type);
            return UNKNOWN;
        }
    }
}
