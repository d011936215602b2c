/*
 * Dagger factory that builds MitmEvaluator instances from five providers. get() takes a current
 * value from every provider and passes them to the static create method, so each call builds a new
 * evaluator rather than reusing one. createProvider is the static way to build the factory itself.
 */
package app.mitm.detection;

import config.ConfigStore;
import app.core2.DeviceInfo;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.network.BaseNetworkChecker;
import properties.PropertyReporter;
import scheduling.WorkScheduler;

public final class MitmEvaluatorFactory implements Factory {
    /**
     * Declared with a wildcard so that a provider of any ConfigStore subtype can be supplied.
     */
    private final Provider<? extends ConfigStore> config;
    private final Provider<PropertyReporter> settingsProvider;
    private final Provider<BaseNetworkChecker> connectionProvider;
    private final Provider<WorkScheduler> workSchedulerProvider;
    private final Provider<DeviceInfo> networkStateProvider;

    public MitmEvaluatorFactory(Provider<? extends ConfigStore> configProvider, Provider<PropertyReporter> settingsProvider,
                                Provider<BaseNetworkChecker> connectionProvider, Provider<WorkScheduler> workSchedulerProvider,
                                Provider<DeviceInfo> networkStateProvider) {
        config = configProvider;
        this.settingsProvider = settingsProvider;
        this.connectionProvider = connectionProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.networkStateProvider = networkStateProvider;
    }

    /**
     * Direct construction path that takes already-resolved dependencies in constructor order,
     * without going through the providers.
     */
    public static MitmEvaluator create(ConfigStore config, PropertyReporter settings,
                                       BaseNetworkChecker wifiConnectionChecker, WorkScheduler workScheduler,
                                       DeviceInfo networkState) {
        return new MitmEvaluator(config, settings, wifiConnectionChecker, workScheduler, networkState);
    }

    public static MitmEvaluatorFactory createProvider(Provider<? extends ConfigStore> configProvider, Provider<PropertyReporter> settingsProvider,
                                                      Provider<BaseNetworkChecker> connectionProvider, Provider<WorkScheduler> workSchedulerProvider,
                                                      Provider<DeviceInfo> networkStateProvider) {
        return new MitmEvaluatorFactory(configProvider, settingsProvider, connectionProvider, workSchedulerProvider, networkStateProvider);
    }

    @Override
    public MitmEvaluator get() {
        // Every provider is queried on each get(), in constructor argument order.
        return create(config.get(), settingsProvider.get(), connectionProvider.get(), workSchedulerProvider.get(), networkStateProvider.get());
    }
}
