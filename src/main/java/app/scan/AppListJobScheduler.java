/*
 * Schedules background runs of AppListProcessorWorker through the injected WorkScheduler and
 * manages an APK update receiver. One-time requests carry input built by
 * AppListProcessorWorker.buildWorkData from a caller tag and, optionally, a package name and app
 * id. The periodic request carries a fixed tag. The only mutable state is receiversRegistered,
 * which keeps registration to one call's effect until unregisterAppReceivers clears it.
 */
package app.scan;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;

import android.content.Context;

import com.gallarix.core.app_processor.AppListProcessorWorker;
import app.core2.ApkUpdateRegistrar;
import app.core2.DeviceInfo;
import app.log.LogCategory;
import app.log.Logger;
import scheduling.WorkScheduler;

import java.util.Set;

public class AppListJobScheduler {
    private final Context context;
    private final WorkScheduler workScheduler;
    private final DeviceInfo appReceiverSource;
    /**
     * True only after registerApkUpdateReceiver returned without throwing; a failed attempt leaves
     * it false, so the next registerAppReceivers call retries.
     */
    private boolean receiversRegistered;

    public AppListJobScheduler(Context context,
                               DeviceInfo source, WorkScheduler workScheduler) {
        this.context = context;
        this.appReceiverSource = source;
        this.workScheduler = workScheduler;
    }

    public void cancelAppListJob() {
        workScheduler.cancelWork(AppListProcessorWorker.class);
    }

    public void scheduleOneTimeJob(String extra) {
        Logger.debug(LogCategory.APP_LIST,"scheduleOneTimeJob from: " +  extra);
        // Only the caller tag goes into the input data; the package, app id and last buildWorkData
        // argument are null, unlike scheduleOneTimeJobWithPackage.
        OneTimeWorkRequest work = workScheduler.oneTimeRequest(AppListProcessorWorker.class)
                .setInputData(AppListProcessorWorker.buildWorkData(extra, null, null, null))
                .build();
        // APPEND_OR_REPLACE in WorkManager's unique-work API chains new work after pending work of
        // the same name, or starts a fresh chain if that one failed or was cancelled, so
        // back-to-back calls queue rather than drop.
        workScheduler.enqueueOneTime(work, ExistingWorkPolicy.APPEND_OR_REPLACE);
    }

    public void scheduleOneTimeJobWithPackage(String packageName, String appId, String extra) {
        Logger.debug(LogCategory.APP_LIST,"scheduleOneTimeJobWithPackage from: " + extra + "  [packageName: " + packageName + "]");
        OneTimeWorkRequest work = workScheduler.oneTimeRequest(AppListProcessorWorker.class)
                .setInputData(AppListProcessorWorker.buildWorkData(extra, packageName, appId, null))
                .build();
        workScheduler.enqueueOneTime(work, ExistingWorkPolicy.APPEND_OR_REPLACE);
    }

    /**
     * The interval handed to periodicRequest is 86,400,000 ms, i.e. 24 × 60 × 60 × 1000, and the
     * input tag is fixed rather than taken from the caller.
     */
    public void schedulePeriodicJob(Set<String> apps) {
        Logger.debug(LogCategory.APP_LIST,"schedulePeriodicJob");
        // runs once a day
        PeriodicWorkRequest work = workScheduler.periodicRequest(AppListProcessorWorker.class, 86400000L)
                .setInputData(AppListProcessorWorker.buildWorkData("AppListProcessorManager", null, null, null))
                .build();
        // With KEEP, an already enqueued periodic job of the same unique name stays as it is, so
        // calling this again does not restart its 24-hour schedule.
        workScheduler.enqueuePeriodic(work, ExistingPeriodicWorkPolicy.KEEP);
    }

    /**
     * Failures are logged, not thrown, so callers carry on without the receiver. Registered once
     * until unregisterAppReceivers.
     */
    public void registerAppReceivers() {
        if (receiversRegistered) {
            return;
        }
        try {
            ApkUpdateRegistrar.registerApkUpdateReceiver(context, appReceiverSource);
            // Set only after the call returns, so an exception skips it and leaves the guard open.
            receiversRegistered = true;
            Logger.debug(LogCategory.APP_LIST,"Registered app receiver");
        } catch (Exception e) {
            Logger.info(LogCategory.APP_LIST, "error register app listener", e);
        }
    }

    public void unregisterAppReceivers() {
        // Cleared before the attempt, so even if unregistering throws, a later
        // registerAppReceivers call registers again.
        receiversRegistered = false;
        try {
            ApkUpdateRegistrar.unregisterApkUpdateReceiver(context, appReceiverSource);
            Logger.debug(LogCategory.APP_LIST,"Unregistered app receivers");
        } catch (Exception ex) {
            Logger.info(LogCategory.APP_LIST, "error unregister app listener", ex);
        }
    }

}
