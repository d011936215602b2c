package com.gallarix.core.daily_tasks;

import scheduling.WorkScheduler;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds the DailyTasksScheduler of the SDK core graph from its WorkScheduler.
 */
public final class DailyTasksSchedulerFactory implements Factory<DailyTasksScheduler> {
    private final Provider<WorkScheduler> workSchedulerProvider;

    public DailyTasksSchedulerFactory(Provider<WorkScheduler> workSchedulerProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
    }

    public static DailyTasksScheduler newInstance(WorkScheduler workScheduler) {
        return new DailyTasksScheduler(workScheduler);
    }

    public static DailyTasksSchedulerFactory create(Provider<WorkScheduler> workSchedulerProvider) {
        return new DailyTasksSchedulerFactory(workSchedulerProvider);
    }

    @Override
    public DailyTasksScheduler get() {
        return newInstance(workSchedulerProvider.get());
    }
}
