/*
 * Schedules policy downloads through WorkScheduler using the injected worker class: one-time
 * requests, a periodic request whose interval comes from ConfigStore, or a direct run of a worker
 * found by WorkScheduler. Both enqueued kinds require a connected network before they run. The
 * periodic request keeps existing work unless the interval setting appears among the changed
 * settings.
 */
package com.gallarix.odd;

import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;

import androidx.work.Data;

import com.gallarix.core.common.work.BaseWorker;

import java.util.Set;

import app.core2.Preconditions;
import config.ConfigStore;
import app.log.LogCategory;
import app.log.Logger;
import scheduling.WorkScheduler;

public class PolicyDownloadScheduler {

    private final WorkScheduler workScheduler;
    private final ConfigStore config;
    private final Class<? extends BaseWorker> workerClass;

    public PolicyDownloadScheduler(WorkScheduler workScheduler, ConfigStore config, Class<? extends BaseWorker> workerClass) {
        this.workScheduler = workScheduler;
        this.config = config;
        this.workerClass = workerClass;
    }

    public void enqueueOneTimePolicyDownload(Data workData) {
        Logger.log(LogCategory.POLICY, "Scheduling one time policy download" );
        OneTimeWorkRequest request = workScheduler
                .oneTimeRequest(workerClass)
                .setConstraints(new androidx.work.Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(workData)
                .build();

        // KEEP is WorkManager's policy for leaving existing unique work in place, so a request
        // still pending is not replaced by this one.
        workScheduler.enqueueOneTime(request, androidx.work.ExistingWorkPolicy.KEEP);
    }

    public void schedulePeriodicPolicyDownload(Set<String> changedSettings) {
        // The interval is read from ConfigStore on every call and handed straight to
        // periodicRequest.
        long intervalMillis = config.readLong(ConfigStore.LongKey.DYNAMIC_CONFIGURATION_INTERVAL);
        boolean configChanged = config.isInSet(changedSettings, ConfigStore.LongKey.DYNAMIC_CONFIGURATION_INTERVAL.getKey());

        Logger.log(LogCategory.POLICY, "Scheduling periodic policy download [interval=" + intervalMillis + ", intervalChanged=" + configChanged + "]" );
        PeriodicWorkRequest policyRequest =
                workScheduler.periodicRequest(workerClass, intervalMillis)
                        .setConstraints(new androidx.work.Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .build();

        // UPDATE is chosen only when the interval key is in changedSettings, so a new interval
        // reaches already scheduled work; otherwise KEEP leaves existing periodic work untouched.
        androidx.work.ExistingPeriodicWorkPolicy policy = configChanged ? androidx.work.ExistingPeriodicWorkPolicy.UPDATE : androidx.work.ExistingPeriodicWorkPolicy.KEEP;
        workScheduler.enqueuePeriodic(policyRequest, policy);
    }

    public void enqueueOneTimePolicyDownloadDefault() {
        // Data.EMPTY gives the worker no input keys.
        enqueueOneTimePolicyDownload(Data.EMPTY);
    }

    public void runPolicyWorkerNow() {
        Logger.log(LogCategory.POLICY, "downloading new policy");

        // Runs the worker found by WorkScheduler directly with empty input instead of enqueueing
        // it, so no network constraint applies; checkNotNull guards the case where no worker is
        // found.
        BaseWorker worker = (BaseWorker) Preconditions.checkNotNull(workScheduler.findWorker(workerClass), "no policy worker found");
        worker.runWork(Data.EMPTY);
    }
}
