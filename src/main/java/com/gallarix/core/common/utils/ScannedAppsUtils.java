/*
 * Moves the legacy scanned-apps table into a single counter: the row count is written to
 * SdkPreferences and the table is emptied, so a later call finds zero rows and changes nothing.
 */
package com.gallarix.core.common.utils;

import app.log.Logger;

import com.gallarix.core.common.prefs.SdkPreferences;

import td.ScannedAppsModelDao;

import wd.DatabaseHandler;

public class ScannedAppsUtils {

    private final ScannedAppsModelDao scannedAppsModelDao;

    private final SdkPreferences persistence;

    public ScannedAppsUtils(DatabaseHandler databaseHandler, SdkPreferences persistence) {
        scannedAppsModelDao = databaseHandler.getScannedAppsModelDao();
        this.persistence = persistence;
    }

    public void migrate() {
        int sizeScannedApps = scannedAppsModelDao.count();
        // An empty table leaves the stored count untouched.
        if (sizeScannedApps > 0) {
            Logger.info("We will migrate the count of previous scanned app ids with: " + sizeScannedApps);
            persistence.setScannedAppIdCount(sizeScannedApps);
            scannedAppsModelDao.deleteAll();
        }
    }
}
