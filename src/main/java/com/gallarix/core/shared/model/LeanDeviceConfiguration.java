/*
 * Holds a small device configuration as five strings mapped to JSON by Gson under fixed keys:
 * http, uploadServer, hashedDeviceId, deviceId and deviceManagment. It uses the same deviceId and
 * deviceManagment names that BaseDeviceConfiguration reads from its map, but stores them as plain
 * fields.
 */
package com.gallarix.core.shared.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeanDeviceConfiguration implements Serializable {
    @SerializedName("http")
    private String http;

    @SerializedName("uploadServer")
    private String uploadServer;

    @SerializedName("hashedDeviceId")
    private String hashedDeviceId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceManagment")
    private String deviceManagment;

    public LeanDeviceConfiguration() {
    }

    /**
     * Note the order: uploadServer comes first and http second, unlike the field declarations, so
     * swapping the first two arguments silently swaps the two values.
     */
    public LeanDeviceConfiguration(String uploadServer, String http, String hashedDeviceId,
                                   String deviceId, String deviceManagment) {
        this.hashedDeviceId = hashedDeviceId;
        this.http = http;
        this.uploadServer = uploadServer;
        this.deviceId = deviceId;
        this.deviceManagment = deviceManagment;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceManagment() {
        return deviceManagment;
    }

    /**
     * Only the constructor or Gson's reflective deserialization sets hashedDeviceId, since the
     * class has no setter for it.
     */
    public String getHashedDeviceId() {
        return hashedDeviceId;
    }

    public String getHttp() {
        return http;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceManagment(String deviceManagment) {
        this.deviceManagment = deviceManagment;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public void setUploadServer(String uploadServer) {
        this.uploadServer = uploadServer;
    }

    @Override
    public String toString() {
        // Prints all five fields, each quoted, with null fields shown as the text null.
        return "LeanDeviceConfiguration{" +
                "http='" + http + '\'' +
                ", uploadServer='" + uploadServer + '\'' +
                ", hashedDeviceId='" + hashedDeviceId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceManagment='" + deviceManagment + '\'' +
                '}';
    }
}
