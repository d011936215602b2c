/*
 * Enqueues DailyTasksWorker runs through the WorkScheduler wrapper: a daily periodic run of every
 * task, and one-time runs limited to given task tags. Both kinds require a connected network.
 */
package com.gallarix.core.daily_tasks;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;

import com.gallarix.core.common.utils.SchedulingUtils;

import scheduling.WorkScheduler;

import app.log.Logger;

import java.util.List;
import java.util.Set;

public class DailyTasksScheduler {
    private final WorkScheduler workManager;

    public DailyTasksScheduler(WorkScheduler workManager) {
        this.workManager = workManager;
    }

    /**
     * Used to retry failed tags; APPEND_OR_REPLACE queues the request after existing work under
     * the same unique name instead of dropping it, and replaces existing work that already failed
     * or was cancelled.
     */
    void scheduleSpecificTasks(List<String> tags) {
        Logger.print("Scheduling specific tasks: " + tags);
        OneTimeWorkRequest request =
                workManager.oneTimeRequest(DailyTasksWorker.class)
                        .setInputData(DailyTasksWorker.buildInputData(tags))
                        .setConstraints(
                                new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                        )
                        .build();
        workManager.enqueueOneTime(request, ExistingWorkPolicy.APPEND_OR_REPLACE);
    }

    /**
     * KEEP leaves an already enqueued periodic request in place, so calling this again does not
     * restart the one-day interval.
     */
    public void scheduleDailyTasks(Set<String> enabledFeatures) {
        Logger.print("Scheduling daily tasks");
        PeriodicWorkRequest request =
                workManager.periodicRequest(
                        DailyTasksWorker.class,
                        SchedulingUtils.ONE_DAY)
                        .setConstraints(
                                new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                        )
                        .build();
        workManager.enqueuePeriodic(request, ExistingPeriodicWorkPolicy.KEEP);
    }


}
