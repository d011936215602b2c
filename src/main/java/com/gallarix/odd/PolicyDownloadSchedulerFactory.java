package com.gallarix.odd;

import com.gallarix.core.common.work.BaseWorker;

import config.ConfigStore;
import ii.a_2;
import scheduling.WorkScheduler;

/**
 * Resolves all three providers on every get(). The worker class comes from its provider, so the
 * scheduler is not tied to a specific worker type.
 */
public final class PolicyDownloadSchedulerFactory implements mg.d_2  {

    private final a_2<WorkScheduler> workSchedulerProvider;
    private final a_2<ConfigStore> configProvider;
    private final a_2<Class<? extends BaseWorker>> workerClassProvider;

    public PolicyDownloadSchedulerFactory(a_2<WorkScheduler> workSchedulerProvider, a_2<ConfigStore> configProvider, a_2<Class<? extends BaseWorker>> workerClassProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
        this.configProvider = configProvider;
        this.workerClassProvider = workerClassProvider;
    }

    @Override
    public PolicyDownloadScheduler get() {
        return createPolicyDownloadScheduler(workSchedulerProvider.get(), configProvider.get(), workerClassProvider.get());
    }

    /**
     * Builds a scheduler from already-resolved dependencies, bypassing the providers.
     */
    public static PolicyDownloadScheduler createPolicyDownloadScheduler(WorkScheduler workScheduler, ConfigStore config, Class<? extends BaseWorker> workerClass) {
        return new PolicyDownloadScheduler(workScheduler, config, workerClass);
    }

    /**
     * A static entry point equivalent to the constructor.
     */
    public static PolicyDownloadSchedulerFactory create(
            a_2<WorkScheduler> workSchedulerProvider, a_2<ConfigStore> configProvider, a_2<Class<? extends BaseWorker>> workerClassProvider) {
        return new PolicyDownloadSchedulerFactory(workSchedulerProvider, configProvider, workerClassProvider);
    }
}
