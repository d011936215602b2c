/*
 * Holds one APK upload status record, pairing an app id with a status string alongside a Long id,
 * with table and column name constants for storage. Equality, hashing and clone use only appId and
 * status, so two records with different ids but the same pair compare equal and hash alike.
 */
package com.gallarix.core.model;

public class ApkUploadStatusModel {

    /**
     * Table Unique name identifier
     */
    public static final String TABLE_NAME = "apk_upload_status";

    /**
     * Column table names
     */
    public static final String COL_APP_ID = "app_id";

    /**
     * Data members
     */
    public Long id;
    public String appId;
    public String status;

    public ApkUploadStatusModel() {
    }

    public ApkUploadStatusModel(String appId, String status) {
        this.appId = appId;
        this.status = status;
    }

    /**
     * Copies appId and status but leaves this object's id as it was; a null argument throws
     * NullPointerException.
     */
    public void clone(ApkUploadStatusModel uploadStatus) {
        this.appId = uploadStatus.appId;
        this.status = uploadStatus.status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ApkUploadStatusModel that = (ApkUploadStatusModel) o;

        if (appId != null ? !appId.equals(that.appId) : that.appId != null) {
            return false;
        }

        return status != null ? status.equals(that.status) : that.status == null;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starts from 0, so a record whose fields are both null hashes to 0.
        result = 31 * result + (appId != null ? appId.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Status: " + this.status + " id: " + this.appId;
    }

}
