/*
 * Turns the policy's risk type string into a fixed enum value; fromType falls back to UNKNOWN
 * instead of throwing, so SBMMetadata always gets a value.
 */
package com.gallarix.sdk.details;

import app.log.Logger;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.gallarix.core.common.utils.Preconditions;

@Keep
public enum SBMRiskType {

    /**
     * App risk type
     */
    APP,

    /**
     * Device root risk type
     */
    ROOT,

    /**
     * Device settings risk type
     */
    DEVICE_SETTINGS,

    /**
     * Network risk type
     */
    NETWORK,

    /**
     * Unknown risk type
     */
    UNKNOWN;

    public static SBMRiskType fromType(@NonNull String type) {
        // Any exception inside the try is logged with the raw input and mapped to UNKNOWN rather
        // than passed up.
        try {
            String riskType = Preconditions.checkNotNull(type, "type");
            // Matching uses String.equals, so it is case-sensitive: "network" gives NETWORK, but
            // "Network" reaches the default branch and returns UNKNOWN.
            switch (riskType) {
                case "app":
                    return APP;

                case "root":
                    return ROOT;

                case "device_settings":
                    return DEVICE_SETTINGS;

                case "network":
                    return NETWORK;

                default:
                    Logger.log("Unknown risk type: " + type);

                    // return type as constant UNKNOWN
                    return UNKNOWN;
            }
        } catch (Exception e) {
            Logger.log("Failed to parse risk type: " + type);
            return UNKNOWN;
        }
    }

}
