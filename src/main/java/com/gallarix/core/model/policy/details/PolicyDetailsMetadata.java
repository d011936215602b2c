/*
 * Serializable metadata that holds the type of a mitigation's details, read from the JSON "type"
 * key. The constants are the type values the code compares against;
 * PolicyMitigationDetailsConverter checks for APP to pick a more specific metadata class.
 */
package com.gallarix.core.model.policy.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PolicyDetailsMetadata implements Serializable {
    public static final String NETWORK = "network";
    public static final String APP = "app";
    public static final String ROOT = "root";
    public static final String DEVICE_SETTINGS = "device_settings";

    @SerializedName("type")
    private String type;

    public PolicyDetailsMetadata(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
