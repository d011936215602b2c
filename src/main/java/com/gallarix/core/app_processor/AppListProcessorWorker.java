/*
 * Runs as a WorkManager job that scans installed apps for threats and saves the results, picking
 * one of four paths from its input Data. buildWorkData packs the caller, package, trigger action
 * and app id under keys that runWork and handleWork read back. Until FIRST_SCAN_COMPLETED is
 * stored true, every run scans all apps. After that, a run rescans one app id after a
 * threat-factor change, handles one package event, or collects and scans all apps. A static lock
 * keeps runs in one process from overlapping. Each path, including the failure path, stops the
 * AnalyzeApps category that handleWork starts.
 */
package com.gallarix.core.app_processor;

import static app.log.LogCategory.APP_LIST;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

import app.core2.DeviceInfo;
import app.core2.SettingsWriter;
import app.list.AppListCollector;
import app.list.AppListResult;
import app.log.Logger;
import app.protect.monitor.CategoryMonitor;
import app.scan.AppListJobScheduler;
import app.scan.AppThreatScanner;
import app.typeutil.StringUtils;

import collect.AppInfo;

import com.gallarix.core.common.work.BaseCoreWorker;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;

import config.ConfigStore;

import java.util.ArrayList;
import java.util.List;

public class AppListProcessorWorker extends BaseCoreWorker {

    /**
     * Static, so it is shared by all instances, and two workers in the same process never run
     * handleWork at once.
     */
    private static final Object LOCK = new Object();

    /**
     * handleWork uses this and the other collaborator fields below without null checks.
     */
    AppListCollector appListCollector;

    AppThreatScanner threatScanner;

    AppListJobScheduler jobScheduler;

    CategoryMonitor categoryMonitor;

    SettingsWriter settingsWriter;

    ConfigStore settings;

    AppProtectBroadcastDispatcher dispatcher;

    public AppListProcessorWorker(Context context, WorkerParameters workerParams) {

        // Passes this worker to the component from injectComponent, and the fields above must be
        // set by the time runWork runs.
        super(context, workerParams);           injectComponent().handleAppListProcessing(this);
    }

    @Override
    public Result runWork(Data workData) {
        synchronized (LOCK) {
            String serviceCaller = workData.getString("AppListProcessorWorker.service_caller");
            Logger.debug(APP_LIST, "Handling applist, called by: "+ serviceCaller);
            handleWork(workData);
            // Returns success even when handleWork failed, because handleWork catches and logs
            // every Exception itself, so WorkManager gets no retry request from here.
            return Result.success();
        }
    }

    /**
     * Null arguments are left out of the Data, and getString then returns null for them on the
     * reading side. The key strings must match those read in runWork and handleWork. For example,
     * buildWorkData("x", null, null, null) stores only the caller, so once the first scan is done
     * handleWork takes the all-apps path.
     */
    public static Data buildWorkData(String serviceCaller, String receiverPackage, String triggerAction, String appId) {
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString("AppListProcessorWorker.service_caller", serviceCaller);

        if (receiverPackage != null) {
            dataBuilder.putString("AppListProcessorWorker.receiver_package", receiverPackage);
        }

        if (triggerAction != null) {
            dataBuilder.putString("AppListProcessorWorker.trigger_action", triggerAction);
        }

        if (appId != null) {
            dataBuilder.putString("AppListProcessorWorker.app_id", appId);
        }

        return dataBuilder.build();
    }

    private void handleWork(Data workData) {
        try {
            String appId = workData.getString("AppListProcessorWorker.app_id");
            String receiverPackage = workData.getString("AppListProcessorWorker.receiver_package");
            AppListResult appList;

            // Started before branching, and every branch and the catch stop it; the first-scan
            // branch stops it inside uploadAllApps.
            categoryMonitor.startCategory(CategoryMonitor.ReportCategory.AnalyzeApps);

            // check if first all apps upload was performed
            if(!settings.readBoolean(ConfigStore.BooleanKey.FIRST_SCAN_COMPLETED)) {
                // The first-scan check comes first: until the flag is true, appId and
                // receiverPackage are ignored and every app is scanned.
                uploadAllApps();

                // save app first all apps upload is performed
                settings.writeBoolean(ConfigStore.BooleanKey.FIRST_SCAN_COMPLETED, true);
                // Written and broadcast only after uploadAllApps returns; if it throws, the flag
                // stays false and the next run repeats the full scan.
                dispatcher.broadcastFirstScanCompleted();
            } else if (StringUtils.isNotEmpty(appId)) { // threat factor change
                // A non-empty appId means a threat-factor change for that one app, and it wins
                // over receiverPackage when both are present.
                handleThreatFactorChange(appId);
                categoryMonitor.stopCategory(CategoryMonitor.ReportCategory.AnalyzeApps);
            } else {
                if (StringUtils.isNotEmpty(receiverPackage)) {
                    String triggerAction = workData.getString("AppListProcessorWorker.trigger_action");
                    // An empty or missing trigger action becomes "unknown", so a package event
                    // with no action is still scanned and recorded with action "unknown".
                    appList = handleSingleApp(receiverPackage, !StringUtils.isNotEmpty(triggerAction)? "unknown": triggerAction);
                } else { // all apps
                    appList = collectAllApps();
                }
                // appList is null only when handleSingleApp found no app info, and then nothing is
                // saved.
                if (appList != null) {
                    settingsWriter.save(appList);
                }
                categoryMonitor.stopCategory(CategoryMonitor.ReportCategory.AnalyzeApps);
            }

            Logger.debug(APP_LIST, "AppListProcessorWorker: handle finished");
        } catch (Exception exc) {
            // Any Exception from any branch is only logged, and the category is stopped so it
            // isn't left open; on the first-scan path it may already have been stopped inside
            // uploadAllApps.
            Logger.info(APP_LIST, "AppListProcessorWorker: handle: Failed to upload app list", exc);
            categoryMonitor.stopCategory(CategoryMonitor.ReportCategory.AnalyzeApps);
        }
    }

    /**
     * Scans system apps first. When DeviceInfo.isAvailable() is true it defers non-system apps to
     * a scheduled one-time job; otherwise it scans them now. The saved list is tagged 0, where the
     * partial scans used -1, and holds the system apps plus any non-system apps scanned here.
     */
    private void uploadAllApps() {
        // send system apps to analysis
        List<ApplicationInfo> systemApps = appListCollector.getSystemApps();
        List<AppInfo> appInfoList = appListCollector.processAppsInParallel(systemApps);
        AppListResult appList = new AppListResult(appInfoList, -1);
        threatScanner.scanApps(appList);

        // Copied so the later addAll builds the merged list without changing the system-app list
        // already passed to scanApps.
        List<AppInfo> fullAppList = new ArrayList<>(appInfoList);
        // Stopped here, before the non-system step, so on this path the category covers only the
        // system-app scan.
        categoryMonitor.stopCategory(CategoryMonitor.ReportCategory.AnalyzeApps);

       if(DeviceInfo.isAvailable()) {
            // In this branch fullAppList holds only system apps when it is saved below.
            jobScheduler.scheduleOneTimeJob("AppListProcessorWorker");
        } else {
            // run nonSystem analysis and merge results with systemApps results
            List<ApplicationInfo> apps = appListCollector.getNonSystemApps();
            appInfoList = appListCollector.processAppsInParallel(apps);
            appList = new AppListResult(appInfoList, -1);
            threatScanner.scanApps(appList);
            fullAppList.addAll(appInfoList);
        }

        appList = new AppListResult(fullAppList, 0);
        settingsWriter.save(appList);
    }

    private AppListResult collectAllApps() {
        AppListResult appList = appListCollector.collectAppList(1);
        threatScanner.scanApps(appList);
        return appList;
    }

    /**
     * Saves the action and package first, so the event is stored even when no app info is found.
     * Removal scans nothing and passes the collected list to handleAppUninstalled. Otherwise the
     * one app is scanned, and the method returns a freshly collected list, not the single-app
     * list, which handleWork then saves.
     */
    private AppListResult handleSingleApp(String packageName, String action) {
        Logger.debug(APP_LIST, String.format("handleSingleApp: packageName: [%s], action: [%s]", packageName, action));
        AppListResult singleAppList;

        settingsWriter.save(action, packageName);

        // handle removal
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            singleAppList = appListCollector.collectAppList(-1);
            threatScanner.handleAppUninstalled(singleAppList);
            return singleAppList;
        }

        AppInfo appInfo = appListCollector.getAppInfo(packageName);
        if (appInfo != null) {
            singleAppList = new AppListResult(appInfo);
            threatScanner.scanApps(singleAppList);

            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // Only an added package saves its app id with false here, while
                // handleThreatFactorChange saves its app id with true.
                settingsWriter.save(appInfo.getAppId(), false);
            }

            return  appListCollector.collectAppList(-1);
        } else { // appInfo is null, don't save anything
            Logger.warn(APP_LIST,"no app info found for: " + packageName);
            // Returning null tells handleWork to skip saving a list.
            return null;
        }
    }

    /**
     * Rescans one app found by its key. The id is saved with true even when no app is found, so
     * the change is recorded either way.
     */
    private void handleThreatFactorChange(String appId)
    {
        Logger.debug(APP_LIST, "handleThreatFactorChange for " + appId);
        AppInfo appInfo = appListCollector.getAppInfoByKey(appId);
        AppListResult singleAppList;
        if (appInfo != null) {
            singleAppList = new AppListResult(appInfo);
            threatScanner.scanApps(singleAppList);
        } else { // appInfo is null, nothing to scan
            Logger.warn(APP_LIST, "handleThreatFactorChange: Can't find for TF_CHANGE app: " + appId);
        }

        settingsWriter.save(appId, true);
    }
}
