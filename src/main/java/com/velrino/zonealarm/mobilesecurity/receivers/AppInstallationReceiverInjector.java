/*
 * Static setters that assign each dependency of AppInstallationChangeReceiver directly to its
 * package-private field, one setter per field. Each setter overwrites its field without any check,
 * null included.
 */
package com.velrino.zonealarm.mobilesecurity.receivers;

import app.core.AlertedAppsStore;
import app.core.LicenseManager;
import app.notifications.ZaNotificationManager;
import app.storage.EventDatabase;

import app.apps.AppsStore;

import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;
import com.velrino.zonealarm.mobilesecurity.Events.db.AppEventDB;

public final class AppInstallationReceiverInjector {
    public static void setAlertStore(AppInstallationChangeReceiver receiver, AlertedAppsStore value) {
        receiver.alertStore = value;
    }

    /**
     * Supplies the database that saveChangeSet uses to delete the events of removed apps.
     */
    public static void setAppEventDb(AppInstallationChangeReceiver receiver, AppEventDB value) {
        receiver.appEventDb = value;
    }

    public static void setAppRepository(AppInstallationChangeReceiver receiver, InstalledAppsHelper value) {
        receiver.appRepository = value;
    }

    public static void setAppsStore(AppInstallationChangeReceiver receiver, AppsStore value) {
        receiver.appsStore = value;
    }

    public static void setEventBus(AppInstallationChangeReceiver receiver, ZaNotificationManager value) {
        receiver.eventBus = value;
    }

    public static void setLicenseChecker(AppInstallationChangeReceiver receiver, LicenseManager value) {
        receiver.licenseChecker = value;
    }

    /**
     * Fills scanScheduler, which onReceive calls once for each installed or updated package.
     */
    public static void setScanScheduler(AppInstallationChangeReceiver receiver, EventDatabase value) {
        receiver.scanScheduler = value;
    }
}
