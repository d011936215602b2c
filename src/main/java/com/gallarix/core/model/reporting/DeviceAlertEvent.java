/*
 * Carries one key/value pair for Gson, which writes it as a JSON object with "eventKey" and
 * "eventValue" members; the constructor stores both values unchanged.
 */
package com.gallarix.core.model.reporting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceAlertEvent {

    @Expose
    @SerializedName("eventKey")
    public String eventKey;

    @Expose
    @SerializedName("eventValue")
    public String eventValue;

    public DeviceAlertEvent(final String eventKey, final String eventValue) {
        this.eventKey = eventKey;
        this.eventValue = eventValue;
    }
}
