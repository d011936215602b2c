package properties;

import app.core2.CacheFiles;
import config.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import scheduling.WorkScheduler;

public final class PropertyReporterFactory implements Factory<PropertyReporter> {
    private final Provider<? extends ConfigStore> configStoreProvider;
    private final Provider<WorkScheduler> workSchedulerProvider;
    private final Provider<CacheFiles> cacheFilesProvider;

    public PropertyReporterFactory(Provider<? extends ConfigStore> configStoreProvider, Provider<WorkScheduler> workSchedulerProvider,
                                   Provider<CacheFiles> cacheFilesProvider) {
        this.configStoreProvider = configStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.cacheFilesProvider = cacheFilesProvider;
    }

    public static PropertyReporterFactory create(Provider<? extends ConfigStore> configStoreProvider, Provider<WorkScheduler> workSchedulerProvider,
                                                 Provider<CacheFiles> cacheFilesProvider) {
        return new PropertyReporterFactory(configStoreProvider, workSchedulerProvider, cacheFilesProvider);
    }

    @Override
    public PropertyReporter get() {
        return new PropertyReporter(configStoreProvider.get(), workSchedulerProvider.get(), cacheFilesProvider.get());
    }
}
