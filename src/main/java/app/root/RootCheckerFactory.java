package app.root;

import app.rootdetection.RootChecker;
import config.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import scheduling.WorkScheduler;

public final class RootCheckerFactory implements Factory<RootChecker> {
    private final Provider<? extends ConfigStore> configStoreProvider;
    private final Provider<WorkScheduler> workSchedulerProvider;

    public RootCheckerFactory(Provider<? extends ConfigStore> configStoreProvider, Provider<WorkScheduler> workSchedulerProvider) {
        this.configStoreProvider = configStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    public static RootCheckerFactory create(Provider<? extends ConfigStore> configStoreProvider, Provider<WorkScheduler> workSchedulerProvider) {
        return new RootCheckerFactory(configStoreProvider, workSchedulerProvider);
    }

    @Override
    public RootChecker get() {
        return new RootChecker(configStoreProvider.get(), workSchedulerProvider.get());
    }
}
