/*
 * Assigns DailyTasksWorker's package-private scheduler and task list; both must be set before
 * runWork, which reads the list and may call the scheduler.
 */
package com.gallarix.core.daily_tasks;

import daily.DailyTask;

import java.util.List;

public final class DailyTasksWorkerInjector {
    public static void setScheduler(DailyTasksWorker dailyTasksWorker, DailyTasksScheduler scheduler) {
        dailyTasksWorker.scheduler = scheduler;
    }

    public static void setTasks(DailyTasksWorker dailyTasksWorker, List<DailyTask> tasks) {
        dailyTasksWorker.tasks = tasks;
    }
}
