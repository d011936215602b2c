/*
 * Reacts to broadcasts that carry a JSON change set of new, updated and removed apps. After
 * parsing and dependency injection it stops if the license is invalid. Otherwise it sorts new and
 * updated packages into known apps that are not blocked, which are stored as alerts, and unknown
 * ones, which are announced by notification. Removed apps are dropped from the alert store and
 * handed to AppInstallationRunnable on a background thread, and the malware apps notification is
 * refreshed last.
 */
package com.velrino.zonealarm.mobilesecurity.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AlertedAppsStore;
import app.core.LicenseManager;
import app.notifications.MalwareAppsNotification;
import app.notifications.ZaNotificationManager;
import app.protect.AppChanges;
import app.protect.AppMetadata;
import app.receiver.util.AppInstallationRunnable;
import app.storage.EventDatabase;
import app.threat2.ThreatStatusManager;

import app.apps.AppsStore;

import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;
import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;
import com.velrino.zonealarm.mobilesecurity.Events.db.AppEventDB;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import extras.IntentKeys;

import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppInstallationChangeReceiver extends BroadcastReceiver {
    /**
     * The fields are package-private so AppInstallationReceiverInjector can assign them; onReceive
     * reads them only after its injection call.
     */
    ZaNotificationManager eventBus;

    LicenseManager licenseChecker;
    EventDatabase scanScheduler;
    InstalledAppsHelper appRepository;
    AlertedAppsStore alertStore;
    AppsStore appsStore;
    AppEventDB appEventDb;

    /**
     * Returns null when the intent or its EXTRA_CHANGES extra is missing, or when parsing throws;
     * a parse error is logged and not rethrown.
     */
    private AppChanges parseChangeSet(Intent intent) {
        if (intent == null || !intent.hasExtra(IntentKeys.EXTRA_CHANGES)) {
            return null;
        } else {
            try {
                return AppChanges.fromJson(intent.getStringExtra(IntentKeys.EXTRA_CHANGES));
            } catch (Exception e) {
                Logger.error("Failed to parse installation change data: " + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Looks the package up by appId among the installed apps. A hit is added to the malicious list
     * only if ThreatStatusManager reports it as not blocked, and a miss adds the app's display
     * name to the unknown list. For example, an appId found and not blocked goes to
     * maliciousAppsFound, an appId found and blocked goes nowhere, and an appId absent goes to
     * unknownPackages.
     */
    private static void classifyPackage(AppMetadata info,
                                        HashMap<String, ThreatResult> installedAppsByHash,
                                        List<ThreatResult> maliciousAppsFound,
                                        List<String> unknownPackages,
                                        boolean isBlockBadAppsOn) {
        ThreatResult appFromHash = installedAppsByHash.get(info.appId);
        if (appFromHash != null) {
            boolean isAppBlocked = ThreatStatusManager.getInstance().isAppBlocked(appFromHash, isBlockBadAppsOn);
            if (!isAppBlocked) {
                maliciousAppsFound.add(appFromHash);
            }
        } else {
            unknownPackages.add(info.appName);
        }
    }

    /**
     * Static entry point that deletes the stored events of the change set's removed apps through
     * recordPackageChanges; appEventDb must already be injected.
     */
    public static void saveChangeSet(AppInstallationChangeReceiver self, AppChanges changed) {
        self.appEventDb.recordPackageChanges(changed.removedApps);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("AppInstallationChangeReceiver.onReceive");
        AppChanges changed = this.parseChangeSet(intent);

        // Parsing happens before injection, so a missing or malformed change set returns without
        // touching any dependency.
        if (changed == null) {
            return;
        }
        ZaApplication appContext = (ZaApplication) context.getApplicationContext();
        appContext.getZaComponent().injectAppInstallationChangeReceiver(this);
        // With an invalid license all notifications are cleared, and no classification, alert or
        // removal work runs.
        if (!this.licenseChecker.isLicenseValid()) {
            Logger.info("license is not ok, returning from AppInstallationChangeReceiver!");
            this.eventBus.removeAllNotifications();
            return;
        }
        List<ThreatResult> installedApps = this.appsStore.getApps();
        int numInstalled = changed.newApps.length;
        // Classification runs if at least one app was installed or updated; removals are handled
        // separately below.
        if (numInstalled > 0 || changed.updatedApps.length > 0) {
            List<ThreatResult> maliciousAppsFound = new ArrayList<>();
            List<String> unknownPackages = new ArrayList<>();
            HashMap<String, ThreatResult> installedAppsByHash = this.alertStore.mapAppsByKey(installedApps);
            // Blocking counts as on only when the secure DNS status priority equals 3, and this
            // flag is passed to every isAppBlocked check below.
            boolean isBlockBadAppsOn = ThreatStatusManager.getInstance().getSecureDnsStatus().getPriority() == 3;
            for (AppMetadata info : changed.newApps) {
                Logger.info("New pkg installed: " + info.packageName);
                classifyPackage(info, installedAppsByHash, maliciousAppsFound, unknownPackages, isBlockBadAppsOn);
                this.scanScheduler.logAppEvent(info.packageName);
            }
            for (AppMetadata info : changed.updatedApps) {
                Logger.info("Pkg has been updated: " + info.packageName);
                classifyPackage(info, installedAppsByHash, maliciousAppsFound, unknownPackages, isBlockBadAppsOn);
                this.scanScheduler.logInfo(info.packageName);
            }

            // All unknown packages go out in one notification call, and the known apps that are
            // not blocked are stored together as new alerts.
            if (!unknownPackages.isEmpty()) {
                eventBus.showAppNotifications(unknownPackages);
            }

            if (!maliciousAppsFound.isEmpty()) {
                alertStore.storeNewApps(maliciousAppsFound);
            }
        }
        int numUninstalled = changed.removedApps.length;
        // Each removed package is logged, and then all of them are removed from the alert store
        // before the background work is queued.
        if (numUninstalled > 0) {
            for (int ii = 0; ii < numUninstalled; ii++) {
                Logger.info("Package removed: " + changed.removedApps[ii].packageName + ", Removing from alerted popuped DB");
            }
            this.alertStore.removeUninstalledApps(changed.removedApps);
            // A new single-thread executor runs the runnable off the broadcast thread; shutdown
            // lets that task finish but accepts no further tasks.
            ExecutorService removalExecutor = Executors.newSingleThreadExecutor();
            removalExecutor.submit(new AppInstallationRunnable(this, changed));
            removalExecutor.shutdown();
        }
        // Runs on every broadcast that passes the license check, even when the change set lists no
        // apps.
        this.eventBus.handleAction(new MalwareAppsNotification(appsStore, appRepository));
    }
}
