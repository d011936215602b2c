/*
 * Holds one app identifier and a status string for uploading that app from a device, mapped to
 * JSON by Gson under the keys appId and uploadFromDeviceStatus.
 */
package com.gallarix.core.shared.model;

import com.google.gson.annotations.SerializedName;

public class AppToUploadQuery {

    /**
     * The key matches the field name, so Gson's default mapping would produce the same JSON; the
     * annotation keeps the key fixed if the field is renamed.
     */
    @SerializedName("appId")
    protected String appId;

    @SerializedName("uploadFromDeviceStatus")
    protected String uploadFromDeviceStatus;

    public AppToUploadQuery() {}

    public AppToUploadQuery(String appId, String uploadFromDeviceStatus) {
        this.appId = appId;
        this.uploadFromDeviceStatus = uploadFromDeviceStatus;
    }

    public String getAppId() {
        return appId;
    }

    public String getUploadFromDeviceStatus() {
        return uploadFromDeviceStatus;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUploadFromDeviceStatus(String uploadFromDeviceStatus) {
        this.uploadFromDeviceStatus = uploadFromDeviceStatus;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "AppToUploadQuery{" +
                "appId='" + appId + '\'' +
                ", uploadFromDeviceStatus='" + uploadFromDeviceStatus + '\'' +
                '}';
    }
}
