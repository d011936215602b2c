/*
 * Runs scans of installed apps and APK files through the SBMClient from ForegroundStateManager,
 * stores per-file results in ThreatDatabase and reports completion through ScanListener callbacks.
 * One instance is created by initialize and shared through getInstance. File scans pass
 * canStartScan, gather File objects, then scanFiles fires one asynchronous scanFile per file and
 * counts callbacks until all have answered. Each completion goes through a ScanCallbackNotifier,
 * which forwards the result, shows a notification, reports the scan and marks it finished.
 * ScanRefresherService rescans files of stored results of type 2 in the background.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.Model.fileresultdata.FileResultConverter;
import com.velrino.zonealarm.mobilesecurity.Model.fileresultdata.FileResultDetails;
import com.velrino.zonealarm.mobilesecurity.Model.fileresultdata.FileResultMetadata;
import com.velrino.zonealarm.mobilesecurity.Model.threatfactor.ThreatFactorUtils;
import com.velrino.zonealarm.mobilesecurity.Notifications.AlertNotification;
import com.velrino.zonealarm.mobilesecurity.Notifications.OutdatedClientNotification;
import com.velrino.zonealarm.mobilesecurity.Notifications.ZaNotificationManager;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.common.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.common.ForegroundDetector;
import com.velrino.zonealarm.mobilesecurity.common.LicenseManager;
import com.velrino.zonealarm.mobilesecurity.common.ScanEventReporter;
import com.velrino.zonealarm.mobilesecurity.data.ScanProgressTracker;
import com.velrino.zonealarm.mobilesecurity.data.ThreatDatabase;
import com.velrino.zonealarm.mobilesecurity.engine.ForegroundStateManager;
import com.velrino.zonealarm.mobilesecurity.listeners.FileCheckListener;
import com.velrino.zonealarm.mobilesecurity.listeners.ScanListener;
import com.velrino.zonealarm.mobilesecurity.services.BackgroundScanAlarmManager;
import com.velrino.zonealarm.mobilesecurity.services.filemonitoring.ApkFileFinder;
import com.velrino.zonealarm.mobilesecurity.settings.PreferenceKeys;
import com.google.android.gms.analytics.HitBuilders;
import com.gallarix.sdk.SBMClient;
import com.gallarix.sdk.SBMFileScanResult;
import com.gallarix.sdk.SBMScanResult;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppThreatManager {

    protected ThreatDatabase threatDatabase;
    protected AppFilter appFilter;

    protected Context context;
    protected PackageManager packageManager;
    protected SharedPreferences preferences;

    private static AppThreatManager instance;

    /**
     * The instance is replaced only when reset is true; otherwise the first one is kept. Until
     * initialize runs, getInstance returns null.
     */
    public static void initialize(Context context, boolean reset) {
        if (instance == null || reset) {
            instance = new AppThreatManager(context);
        }
    }

    protected AppThreatManager(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        preferences = context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);

        threatDatabase = ThreatDatabase.getInstance();
        appFilter = AppFilter.getInstance();
    }

    public static AppThreatManager getInstance() {
        return instance;
    }

    private void persistScanCount() {
        SharedPreferences.Editor editor = preferences.edit();
        // The stored count is the number of database results of type 2 without previous ones, not
        // the number of files just scanned.
        int appCount = threatDatabase.getResults(false, 2).size();
        editor.putInt(PreferenceKeys.SCAN_COUNT, appCount).commit();
    }

    /**
     * The client-version check runs before the license check. Either failure reports 1 straight to
     * the given listener, bypassing ScanCallbackNotifier, and cancels all notifications; a null
     * listener is allowed.
     */
    private boolean canStartScan(ScanListener listener, String callerName) {
        String callerNameStr = TextUtils.isEmpty(callerName) ? "" : " - " + callerName;
        // if we have old app, don't allow checks
        if (ApkInstaller.getInstance().isClientOutdated()) {
            AppLogger.info("Not running scans: this client is using an old version" + callerNameStr);
            if (listener != null) {
                listener.onScanFinished(1);
            }
            ZaNotificationManager.getInstance().cancelAllNotifications();
            return false;
        }

        if (!LicenseManager.getInstance().isLicenseValid()) {
            AppLogger.info("Not running scans: license is not ok" + callerNameStr);
            if (listener != null) {
                listener.onScanFinished(1);
            }
            ZaNotificationManager.getInstance().cancelAllNotifications();
            return false;
        }

        return true;
    }

    public int getScannableAppCount() {
        // Counts installed applications that pass AppFilter; GET_META_DATA makes PackageManager
        // include each app's metadata.
        return appFilter.filterApps(packageManager.getInstalledApplications(PackageManager.GET_META_DATA)).size();
    }

    public int getStoredScanCount() {
        return preferences.getInt(PreferenceKeys.SCAN_COUNT, 0);
    }

    public List<ApkAnalysisResult> getThreatRecords(boolean includePrevious) {
        return threatDatabase.getResults(includePrevious, 2);
    }

    /**
     * The two scans start back to back without waiting for each other, each with its own listener;
     * only the file scan goes through canStartScan.
     */
    public void runFullScan(ScanListener checkAppsFinishedListener, ScanListener fileCheckFinishedListener) {
        scanInstalledApps(checkAppsFinishedListener);
        scanAllApkFiles(fileCheckFinishedListener);
    }

    /**
     * Check all installed applications asynchronously
     *
     * @param listener callback notifier
     */
    public void scanInstalledApps(ScanListener listener) {
        // Scan type 1 makes the notifier show OutdatedClientNotification at the end; a thrown scan
        // call hands the same notifier to reportScanFailure.
        final ScanCallbackNotifier client = new ScanCallbackNotifier(1, listener);
        try {
            ForegroundStateManager.getSbmClient().scan((scanResults) -> {
                reportAppScanResult(client, scanResults);
            }, -1, null, 2);
        } catch (Exception e) {
            ApkInstaller.reportScanFailure("Failed to perform apps scan", e, client);
        }
    }

    private static void reportAppScanResult(ScanListener listener, List<SBMScanResult> scanResults) {
        // Only the first result's status is forwarded; an empty list would throw
        // IndexOutOfBoundsException here.
        int actualResult = scanResults.get(0).getStatus();
        AppLogger.info("Finished scanning applications (result: " + actualResult + ")");
        listener.onScanFinished(actualResult);
    }

    /**
     * Check file validity
     *
     * @param filePath path to file to check validity
     * @param listener callback notifier
     */
    public void checkFile(String filePath, final FileCheckListener listener) {
        AppLogger.info("start checkFile");
        try {
            // Paths starting with "com.velrino." return without calling the listener, as does
            // any exception, e.g. a null filePath.
            if (filePath.startsWith("com.velrino.")) {
                return;
            }
            File fileToCheck = new File(filePath);
            // The single file takes the normal scanFiles path, so the notifier and count
            // persistence run for it too; the listener is called later from
            // handleFileLookupResult.
            scanFiles(Arrays.asList(new File[]{fileToCheck}),
                    status -> handleFileLookupResult(fileToCheck, listener, filePath, status));
        } catch (Exception e) {
            AppLogger.error("Exception in checkApp - " + e.toString(), e);
        }
    }

    private void handleFileLookupResult(File fileToCheck, final FileCheckListener listener, String filePath, int errorStatus) {
        // errorStatus is scanFiles' final result, which is 0 unless the last callback's status was
        // 4, so a file whose scan failed usually still reaches the database lookup by absolute
        // path and type 2, and ends in onNoThreatRecord when no row was saved.
        if (errorStatus == 0) {
            ApkAnalysisResult result = threatDatabase.getResult(fileToCheck.getAbsolutePath(), 2);
            if (result != null) {
                listener.onThreatRecordFound(result, result.getThreatFactors());
            } else {
                listener.onNoThreatRecord();
                AppLogger.error("File not exist in database");
            }
        } else {
            listener.onNoThreatRecord();
            AppLogger.error("Server error on file: " + filePath);
        }
    }

    /**
     * Scan all apk files asynchronously
     *
     * @param listener callback for tracking the scan
     */
    public void scanAllApkFiles(ScanListener listener) {
        // Starting from an empty set means a failing ApkFileFinder still leads to scanFiles with
        // no files, which reports 0 at once.
        Collection<File> apkFiles = new HashSet<>();
        // A refused start has already called the listener with 1, so returning here sends no
        // second callback.
        if (!canStartScan(listener, "checkAllFiles (1)"))
            return;

        try {
            ApkFileFinder concurrentAppStoreFileFinder = new ApkFileFinder(context);
            apkFiles = concurrentAppStoreFileFinder.findApkFiles();
        } catch (Exception e) {
            AppLogger.error("Search for apk files", e);
            ZaApplication.getInstance().sendAnalyticsEvent(new HitBuilders.EventBuilder()
                    .setCategory("Threat Manager")
                    .setAction("Search for apk files")
                    .build());
            ApkInstaller.reportException(e);
        }

        scanFiles(apkFiles, listener);

    }

    public void refreshScanStatus(final List<ApkAnalysisResult> scannedResults) {

        final Collection<File> apkFiles = new HashSet<>();
        // The null listener means a refused start tells no caller, and the scanFiles call below
        // also reports only through the notifier.
        if (!canStartScan(null, "checkAllFiles (2)"))
            return;
        f.c.f_2.a(scannedResults).a(model -> collectExistingFile(apkFiles, model));
        scanFiles(apkFiles, null);

    }

    /**
     * Results whose file no longer exists are skipped, and duplicate paths collapse because the
     * caller's collection is a HashSet.
     */
    private static void collectExistingFile(Collection<File> files, ApkAnalysisResult model) {
        File f = new File(model.getPath());
        if (f.exists()) {
            files.add(f);
        }
    }

    private void scanFiles(Collection<File> apkFiles, final ScanListener listener) {
        final ScanCallbackNotifier client = new ScanCallbackNotifier(2, listener);
        long t0 = System.currentTimeMillis();
        // totalVal fixes how many callbacks must arrive before the batch counts as done; a file
        // whose callback does not arrive leaves the batch unfinished.
        final int totalVal = apkFiles.size();
        // With no files, no scanFile callback would ever complete the batch, so the notifier is
        // finished with 0 right away.
        if (totalVal == 0) {
            AppLogger.info("No file to scan. Apk's list is empty");
            client.onScanFinished(0);
            return;
        }

        final SBMClient sbmClient = ForegroundStateManager.getSbmClient();

        // Both counters are shared by all callbacks of this batch: results counts status-0 files,
        // doneCounter every callback.
        final AtomicInteger results = new AtomicInteger(0); // successful scans
        final AtomicInteger doneCounter = new AtomicInteger(0);

        try {
            // scan all files!
            for (final File apkFile : apkFiles) {
                String file = apkFile.getAbsolutePath();
                sbmClient.scanFile((scanResult) -> onFileScanned(results, apkFile, doneCounter, totalVal, client, t0, scanResult), file);
            }
        } catch (Exception e) {
            // If a scanFile call throws, the stored count is still refreshed and the failure goes
            // to the same notifier.
            persistScanCount();
            ApkInstaller.reportScanFailure("Failed to perform files scan", e, client);
        }
    }

    private void onFileScanned(AtomicInteger results, File apkFile, AtomicInteger doneCounter, int totalVal, ScanListener client, long t0, SBMFileScanResult scanResult) {
        int actualResult = scanResult.getStatus();
        // Only status 0 stores a result; the fourth argument to create is 1 when the details
        // report online and 2 otherwise, with the current time as stamp.
        if (actualResult == 0) {
            results.incrementAndGet();
            try {
                FileResultDetails details = FileResultConverter.toFileResultDetails(scanResult.getDetails());
                FileResultMetadata metadata = details.getMetadata();
                List<String> threatFactorList = ThreatFactorUtils.getThreatFactorList(details.getFindings());
                ApkAnalysisResult model = ApkAnalysisResult.create(
                        metadata.getAppId(),
                        metadata.getPath(),
                        threatFactorList,
                        details.isOnline() ? 1 : 2,
                        System.currentTimeMillis());
                threatDatabase.saveResult(model);
            } catch (Exception e) {
                // A conversion or save failure is reported without a listener and the method goes
                // on, so the file still counts toward doneCounter below.
                ApkInstaller.reportScanFailure("Error: failed to scan File (" + apkFile.getAbsolutePath() + ")", e, null);
            }
        } else {
            AppLogger.warning("Failed to scan File (" + apkFile.getAbsolutePath() + ")");
        }
        int count = doneCounter.incrementAndGet();
        // Completion depends on the count alone, so whichever callback comes last reports for the
        // batch. finalResult is 4 only when that last file's status is 4: statuses 0, 4, 0 in that
        // order give 0, while 0, 0, 4 give 4.
        if (count == totalVal) // done!
        {
            int receivedResults = results.get();
            AppLogger.info("Finished scanning apk files (results: " + receivedResults + "/" + totalVal + " succeeded)");
            persistScanCount();
            int finalResult = 0;
            if (actualResult == 4) {
                finalResult = actualResult;
            }
            client.onScanFinished(finalResult);
            // Timing is logged only for batches of more than one file, measured from before the
            // first scanFile call.
            if (totalVal > 1) {
                long time = System.currentTimeMillis() - t0;
                AppLogger.info(String.format(
                        "scan time (" + totalVal + " files) =  %.2f sec", ((float) time / 1000)));
            }
        }
    }

    /**
     * helper class to get and trigger the refresh of scanned apps
     */
    public static class ScanRefresherService extends IntentService {

        /**
         * The tag names the nested class under its outer class and is passed to IntentService as
         * the worker thread name.
         */
        private static final String TAG = AppThreatManager.class.getSimpleName() + "$" + ScanRefresherService.class.getSimpleName();

        public ScanRefresherService() {
            super(TAG);
        }

        public static void startRefreshService(Context appContext) {
            Intent refreshServerScans = new Intent(appContext, ScanRefresherService.class);
            // The action string and the type 1 extra must match the checks in onHandleIntent, or
            // the request is ignored.
            refreshServerScans.setAction("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.action.ACTION_CHECK_SCANS_REFRESH");
            refreshServerScans.putExtra("type", 1);
            // start the service
            if (ApkInstaller.isSafeToStartService()) {
                appContext.startService(refreshServerScans);
            } else {
                String msg = "Can't start Refresh Scan's service - not safe";
                ApkInstaller.reportMessage(msg);
                AppLogger.info(msg);
            }
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if ("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.action.ACTION_CHECK_SCANS_REFRESH".equals(action)) {
                    int type = intent.getIntExtra("type", 0);
                    if (type == 1) {
                        if (BackgroundScanAlarmManager.isEnabled(getApplicationContext()))
                            refreshServerScans();
                        else
                            AppLogger.info("Background apps refresh scan is disabled");
                    }
                }
            }
        }

        private void refreshServerScans() {
            // Only results stored with type 2, the value onFileScanned writes for offline details,
            // are rescanned; null and empty lists only log.
            List<ApkAnalysisResult> models = ThreatDatabase.getInstance().getResultsByTypes(new int[]{2});
            if (models == null || models.isEmpty()) {
                if(models==null) {
                    AppLogger.debug("No apps to refresh - models is null");
                }
                else {
                    AppLogger.debug("All apps are check by server");
                }
            } else {
                ZaApplication.getInstance().sendAnalyticsEvent(new HitBuilders.EventBuilder()
                        .setCategory("Server scan refresher")
                        .setAction("Some apps with odd found")
                        .build());
                AppLogger.info("Some apps have been scanned locally. Start refresh status with server");
                // Requires initialize to have run in this process, since getInstance returns null
                // before that.
                AppThreatManager.getInstance().refreshScanStatus(models);
            }
        }
    }

    /**
     * Wraps the caller's listener so every scan end, success or failure, also triggers the
     * notification, scan reporting and progress tracking for its scanType.
     */
    protected static class ScanCallbackNotifier implements ScanListener {
        private ScanListener listener;
        private int scanType;

        public ScanCallbackNotifier(int scanType, ScanListener listener) {
            this.listener = listener;
            this.scanType = scanType;
        }

        @Override
        public void onScanFinished(int errorOccurred) {
            // forward the message
            if (listener != null)
                listener.onScanFinished(errorOccurred);

            // These steps run even when listener is null, so refreshes started without a caller
            // still notify and mark the scan finished.
            showScanNotification(scanType);
            if (ForegroundDetector.isAppInForeground()) {
                ScanEventReporter.reportForegroundScan(scanType, AppThreatManager.class.getSimpleName());
            } else {
                ScanEventReporter.reportBackgroundScan(scanType, AppThreatManager.class.getSimpleName());
            }
            ScanProgressTracker.getInstance().markScanFinished(scanType);
        }

        private void showScanNotification(int scanType){
            // scanType 1, the app scan, shows OutdatedClientNotification; any other type, such as
            // the 2 used for files, shows AlertNotification.
            if(scanType == 1)
                ZaNotificationManager.getInstance().handleAction(new OutdatedClientNotification());
            else ZaNotificationManager.getInstance().handleAction(new AlertNotification());
        }
    }
}
