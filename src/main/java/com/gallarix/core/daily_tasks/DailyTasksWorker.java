/*
 * Runs either every injected daily task or only those whose tags appear in the input data, timing
 * each one and collecting the tags of failures. Injection happens in the constructor, which fills
 * the task list and scheduler before WorkManager calls doWork. A periodic run hands its failed
 * tags to a new one-time run. A one-time run retries itself through WorkManager until its attempt
 * count reaches three.
 */
package com.gallarix.core.daily_tasks;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.gallarix.core.common.work.BaseCoreWorker;

import daily.DailyTask;

import app.log.Logger;

import util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A worker that is in charge of running all of the daily tasks.
 * If a specific task has failed, it will be retried by scheduling a new worker.
 */
public class DailyTasksWorker extends BaseCoreWorker {

    /**
     * Input key holding the tag array; its presence marks a one-time run limited to specific tags.
     */
    private final static String SPECIFIC_TASKS_KEY = DailyTasksWorker.class.getSimpleName() + ".input_data.specific_tasks";

    List<DailyTask> tasks;

    DailyTasksScheduler scheduler;

    public DailyTasksWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // Must run in the constructor, because doWork fails for any worker not marked injected.
        injectComponent().handleDailyTasks(this);
    }

    public static Data buildInputData(List<String> tags) {
        // The tag list becomes a String array, a form Data can store.
        return new Data.Builder().putStringArray(SPECIFIC_TASKS_KEY, tags.toArray(new String[]{})).build();
    }

    private List<DailyTask> filterTasks(Set<String> specificTasks) {
        List<DailyTask> result = new ArrayList<>();
        for (DailyTask task : tasks) {
            // Tasks keep their injected order, and tags with no matching task are ignored.
            if (specificTasks.contains(task.getTag())) {
                result.add(task);
            }
        }
        return result;
    }

    private boolean runTask(DailyTask task) {
        try {
            // Locking on the task's class stops two workers from running the same task type at
            // once; a task that throws counts as false.
            synchronized (task.getClass()) {
                return task.run();
            }
        } catch (Throwable throwable) {
            Logger.report("Got exception for task " + task.getClass().getName(), throwable);
        }
        return false;
    }

    private Set<String> getSpecificTasks(Data inputData) {
        String[] specificArray = inputData.getStringArray(SPECIFIC_TASKS_KEY);
        // Null means the key was absent, which leads to a run of all tasks.
        if (specificArray == null) {
            return null;
        }

        return new HashSet<>(Arrays.asList(specificArray));
    }

    private List<DailyTask> resolveTasks(Data inputData) {
        List<DailyTask> selectedTasks;

        Set<String> specificTasks = getSpecificTasks(inputData);
        // An empty tag array also falls back to running all tasks.
        if (CollectionUtils.isNullOrEmpty(specificTasks)) {
            Logger.print("Running all daily tasks");
            selectedTasks = tasks;
        } else {
            Logger.print("Running specified tasks: " + specificTasks);
            selectedTasks = filterTasks(specificTasks);
        }
        return selectedTasks;

    }

    @Override
    public Result runWork(Data inputData) {
        final List<DailyTask> selectedTasks = resolveTasks(inputData);
        List<String> retryTags = new ArrayList<>();

        Logger.print("Starting " + selectedTasks.size() + " daily tasks");
        for (DailyTask task : selectedTasks) {
            Logger.print("Task " + task.getClass().getName() + " started");
            final long start = System.currentTimeMillis();
            boolean taskResult = runTask(task);
            final long duration = System.currentTimeMillis() - start;
            Logger.print("Task " + task.getClass().getName() +
                    " ended [success=" + taskResult + ", took " + duration + " millis]");
            if (!taskResult) {
                // Keep track of the failed tasks for retry
                retryTags.add(task.getTag());
            }
        }
        Logger.print("Ended " + selectedTasks.size() + " daily tasks");

        // No retries are needed
        if (retryTags.isEmpty()) {
            return Result.success();
        }

        // A specific-tag run retries the whole worker with the same input. Attempts 0, 1 and 2
        // return retry, and attempt 3 gives up with success, ending the chain after four runs.
        if (inputData.getStringArray(SPECIFIC_TASKS_KEY) != null) {
            int attemptCount = getRunAttemptCount();
            if (attemptCount < 3) {
                Logger.print("Retrying worker [runAttemptCount=" + attemptCount + "]");
                return Result.retry();
            }
            Logger.print("Retried too much, canceling worker");
            return Result.success();
        }

        Logger.print("Retrying tags: " + retryTags);
        // In case the DailyWorker was used, retry the specific tasks that failed
        scheduler.scheduleSpecificTasks(retryTags);
        // The failed tasks were rescheduled above
        return Result.success();
    }
}
