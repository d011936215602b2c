/*
 * Deprecated record of one scanned app id, stored under the scanned_apps table name, whose
 * identity rests on that id alone.
 */
package com.gallarix.core.model;

/**
 * Class to hold scanned App information
 */
@Deprecated
public class ScannedAppsModel {

    public static final String TABLE_NAME = "scanned_apps";

    public Long id;

    public String mAppId;

    public ScannedAppsModel() {}

    public ScannedAppsModel(String appId) {
        init(appId);
    }

    private void init(String appId) {
        this.mAppId = appId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals this class.
        if (o == null || getClass() != o.getClass()) return false;

        ScannedAppsModel that = (ScannedAppsModel) o;

        // The database id is ignored: two models with appId "a" but ids 1 and 2 are equal, and two
        // null app ids are equal too.
        return mAppId != null ? mAppId.equals(that.mAppId) : that.mAppId == null;
    }

    public String getAppId() {
        return mAppId;
    }

    @Override
    public int hashCode() {
        // Starts from zero and uses mAppId only, matching the fields compared in equals.
        int result = 0;
        result = 31 * result + (mAppId != null ? mAppId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ScannedAppsModel{" +
                "mAppId='" + mAppId + '\'' +
                '}';
    }
}
