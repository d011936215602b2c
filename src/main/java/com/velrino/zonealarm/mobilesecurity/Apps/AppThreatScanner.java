/*
 * Runs the app scan through the SDK and builds the apps section of a diagnostic report. startScan
 * schedules an APP scan whose completion passes through ScanCompletionListener, then
 * onScanFinished, then ScanCompletionCallback. The callback notifies the caller, dispatches a
 * notification, raises an alert while the app is in the foreground, and records the result.
 * buildReport gathers counts from the apps store, the package manager, preferences and the APK
 * database, then adds one dump per malicious app and per malicious file through the two consumer
 * classes.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.config.Config;
import app.obvetro.ErrorCallback;
import app.core.AlertedAppsStore;
import app.core.ForegroundObserver;
import app.diagnostics.ReportBuilder;
import app.diagnostics.ReportSection;
import app.errors.ErrorLogger;
import app.log.Logger;
import app.apps.AppsStore;
import app.notifications.ApkThreatNotification;
import app.notifications.ZaNotificationManager;
import app.notifications.MalwareAppsNotification;
import app.protect.api.ScanResult;
import app.protect.api.ScanType;
import app.security.SdkManager;
import app.storage.ApkDbHelper;
import app.storage.EventDatabase;

import java.util.List;

/**
 * Apps scanner wrapper
 *
 */
public class AppThreatScanner {

    protected Context context;
    protected SharedPreferences preferences;
    protected PackageManager packageManager;
    private final ZaNotificationManager eventDispatcher;
    private final SdkManager scanEngine;
    private final AppsStore appRepository;
    private final AlertedAppsStore scanNotifier;
    protected InstalledAppsHelper appInfoHelper;
    protected ApkDbHelper threatStore;
    private final EventDatabase scanStatusStore;
    private final ForegroundObserver featureFlags;
    private final ErrorLogger errorLogger;

    /**
     * A completion handler built per scan. It keeps the caller's listener and the scan type, and
     * the scan type decides which notification is sent.
     */
    protected class ScanCompletionCallback implements ErrorCallback {
        private ErrorCallback listener;
        private int scanType;

        public ScanCompletionCallback(int scanType, ErrorCallback listener) {
            this.listener = listener;
            this.scanType = scanType;
        }

        private void dispatchScanEvent(int scanType) {
            // Type 1, the value startScan passes, sends MalwareAppsNotification; any other value
            // sends ApkThreatNotification.
            if (scanType == 1) {
                eventDispatcher.handleAction(
                        new MalwareAppsNotification(appRepository, appInfoHelper));
            } else {
                eventDispatcher.handleAction(new ApkThreatNotification());
            }
        }

        @Override
        public void onEvent(ScanResult.ScanStatus status) {
            // The caller is told first, so it receives the status even if a later step throws. A
            // null listener is allowed.
            if (listener != null) {
                listener.onEvent(status);
            }

            dispatchScanEvent(scanType);

            // The in-app alert is raised only while featureFlags reports the app as in the
            // foreground. Scan results are recorded either way.
            if (featureFlags.isInForeground()) {
                scanNotifier.notifyNewMaliciousApp(scanType, TAG);
            }

            scanStatusStore.recordScanResultsAsync(scanType);
        }
    }

    private static final String TAG = "AppThreatManager";

    protected AppThreatScanner(
            Context context,
            SharedPreferences preferences,
            PackageManager packageManager,
            ZaNotificationManager eventDispatcher,
            SdkManager scanEngine,
            AppsStore appRepository,
            AlertedAppsStore scanNotifier,
            InstalledAppsHelper appInfoHelper,
            ApkDbHelper threatStore,
            EventDatabase scanStatusStore,
            ForegroundObserver featureFlags,
            ErrorLogger errorLogger) {
        this.context = context;
        this.packageManager = packageManager;
        this.preferences = preferences;
        this.threatStore = threatStore;
        this.appInfoHelper = appInfoHelper;
        this.eventDispatcher = eventDispatcher;
        this.scanEngine = scanEngine;
        this.appRepository = appRepository;
        this.scanNotifier = scanNotifier;
        this.scanStatusStore = scanStatusStore;
        this.featureFlags = featureFlags;
        this.errorLogger = errorLogger;
    }

    public void startScan(ErrorCallback listener) {
        ScanCompletionCallback callback = new ScanCompletionCallback(1, listener);

        try {
            // Completion arrives through ScanCompletionListener, which forwards the result list to
            // onScanFinished.
            scanEngine.getSdk().scheduleScan(
                new ScanCompletionListener(callback),
                -1,
                null,
                ScanType.APP);
        } catch (Exception fail) {
            // If scheduling throws, the exception and the same callback are handed to errorLogger
            // instead of being rethrown.
            errorLogger.logError("Failed to perform apps scan", fail, callback);
        }

    }

    public List<ThreatResult> getThreats(boolean isMalicious) {
        return threatStore.getApksByAnalysis(isMalicious, 2);
    }

    public ReportBuilder buildReport() {
        ReportBuilder builder = new ReportBuilder(ReportSection.APP)
                .setTitle("Apps");

        List maliciousApps = appRepository.getMaliciousApps();
        // Malicious apps are added to the launchable count: 40 launchable apps and 2 malicious
        // ones give 42.
        builder.addField("Total apps", getTotalAppCount() + maliciousApps.size());
        builder.addField("Malicious apps found", maliciousApps.size());

        List<ThreatResult> threats = getThreats(true);
        // The saved file count from preferences plus the malicious files: 10 saved and 3 malicious
        // give 13.
        builder.addField("Total files", getSavedFileCount() + threats.size());
        builder.addField("Malicious files found", threats.size());

        builder.addDump("");

        // Apps are written before files, each in list order.
        maliciousApps.forEach(new AppReportConsumer(this, builder));
        threats.forEach(new FileReportConsumer(this, builder));
        return builder;
    }

    public int getSavedFileCount() {
        // Falls back to 0 when the key was never stored.
        return preferences.getInt(Config.SAVED_FILE_COUNT_KEY, 0);
    }

    public int getTotalAppCount() {
        List<ApplicationInfo> allApps = packageManager.getInstalledApplications(PackageManager
                .GET_META_DATA);
        return appInfoHelper.filterLaunchableApps(allApps).size();
    }

    public static void writeAppReport(final AppThreatScanner this$0, final ReportBuilder report, final ThreatResult app) {
        // The result's path is used as the package name, and also as the fallback label when that
        // package cannot be found.
        String packageName = app.getPath();
        String name = this$0.appInfoHelper.getAppLabel(packageName, packageName);

        StringBuilder sb = new StringBuilder();
        sb.append("[App name: ")
            .append(name)
            .append(",\nPackage: ")
            .append(packageName)
            .append(",\nThreats: ")
            .append(app.getThreatsJson())
            .append(",\n]\n");

        report.addDump(sb.toString());
    }

    public static void writeFileReport(
        final AppThreatScanner this$0,
        final ReportBuilder report,
        final ThreatResult file
    ) {
        String path = file.getPath();
        // When the path does not name an installed package, getAppLabel returns the path itself.
        // The name is then cut to its last segment, so /sdcard/a/b.apk becomes b.apk.
        String name = this$0.appInfoHelper.getAppLabel(path, path);
        if (path.equals(name)) {
            name = name.substring(name.lastIndexOf("/") + 1);
        }

        StringBuilder dump = new StringBuilder("[");
        dump.append("File name: ")
                .append(name)
                .append(",\nPath: ")
                .append(path)
                .append(",\nThreats: ")
                .append(file.getThreatsJson())
                .append(",\n]\n");

        report.addDump(dump.toString());
    }

    public static void onScanFinished(final ErrorCallback callback, List results) {
        // Expects a non-empty result list. Only the first result's status is logged and passed on.
        ScanResult.ScanStatus status = ((ScanResult) results.get(0)).getStatus();

        StringBuilder sb = new StringBuilder();
        sb.append("Finished scanning applications (status: ")
                .append(status)
                .append(")");
        Logger.logInfo(sb.toString());

        callback.onEvent(status);
    }
}
