/*
 * Dagger-style factory that builds a new PolicyDownloadScheduler on each get, resolving the work
 * scheduler, config and worker class from their Providers at that moment.
 */
package com.gallarix.odd;

import com.gallarix.core.common.work.BaseWorker;

import config.ConfigStore;
import javax.inject.Provider;
import scheduling.WorkScheduler;

public final class PolicyDownloadSchedulerFactory implements dagger.internal.Factory  {

    private final Provider<WorkScheduler> workSchedulerProvider;
    private final Provider<ConfigStore> configProvider;
    /**
     * Supplies the worker class that every request from the built scheduler targets.
     */
    private final Provider<Class<? extends BaseWorker>> workerClassProvider;

    public PolicyDownloadSchedulerFactory(Provider<WorkScheduler> workSchedulerProvider, Provider<ConfigStore> configProvider, Provider<Class<? extends BaseWorker>> workerClassProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
        this.configProvider = configProvider;
        this.workerClassProvider = workerClassProvider;
    }

    @Override
    public PolicyDownloadScheduler get() {
        // All three Providers are asked anew on each call, so each scheduler gets whatever
        // instances they return then.
        return createPolicyDownloadScheduler(workSchedulerProvider.get(), configProvider.get(), workerClassProvider.get());
    }

    public static PolicyDownloadScheduler createPolicyDownloadScheduler(WorkScheduler workScheduler, ConfigStore config, Class<? extends BaseWorker> workerClass) {
        return new PolicyDownloadScheduler(workScheduler, config, workerClass);
    }

    public static PolicyDownloadSchedulerFactory create(
            Provider<WorkScheduler> workSchedulerProvider, Provider<ConfigStore> configProvider, Provider<Class<? extends BaseWorker>> workerClassProvider) {
        return new PolicyDownloadSchedulerFactory(workSchedulerProvider, configProvider, workerClassProvider);
    }
}
