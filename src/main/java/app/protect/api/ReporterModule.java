package app.protect.api;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the worker graph's DataStore. The graph passes the providers of its inputs (settings,
 * device info, network checker, policy parser, threat factor syncer, app list collector, cache
 * manager, threat policy source); nothing reads them through the DataStore.
 */
public final class ReporterModule implements Factory<DataStore> {

    public static ReporterModule provideReporter(Provider<?> preferences, Provider<?> deviceInfo, Provider<?> networkChecker,
                                                 Provider<?> policyParser, Provider<?> threatFactorSyncer, Provider<?> appListCollector,
                                                 Provider<?> cacheManager, Provider<?> threatPolicySource) {
        return new ReporterModule();
    }

    @Override
    public DataStore get() {
        return new DataStore();
    }
}
