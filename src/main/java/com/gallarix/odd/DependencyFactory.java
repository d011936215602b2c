/*
 * Builds ThreatFactorSyncer instances for Dagger from seven providers. create and the constructor
 * only store the providers. get reads one value from each provider at call time and passes them
 * through provideInstance, which calls the ThreatFactorSyncer constructor. Values are pulled on
 * each get, not when the factory is built, and each get call constructs a new ThreatFactorSyncer.
 */
package com.gallarix.odd;

import indicators.CollectorList;
import com.gallarix.api.ThreatFactorsFetcher;
import app.network.EventLogger;
import cache.CacheManager;
import com.gallarix.serialization.JsonHelper;

import config.ConfigStore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DependencyFactory implements Factory
{
    private final Provider<JsonHelper> jsonHelperProvider;

    private final Provider<ConfigStore> configProvider;

    private final Provider<ThreatFactorsFetcher> threatFactorsFetcherProvider;

    private final Provider<OddService> oddServiceProvider;

    private final Provider<EventLogger> eventLoggerProvider;

    private final Provider<CollectorList> collectorListProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    /**
     * Only stores the providers: none is called here, so dependencies are resolved in get.
     */
    public DependencyFactory(Provider<JsonHelper> jsonHelper, Provider<ConfigStore> config, Provider<ThreatFactorsFetcher> threatFactorsFetcher, Provider<OddService> oddService, Provider<EventLogger> eventLogger, Provider<CollectorList> collectorList, Provider<CacheManager> cacheManager)
    {
        this.jsonHelperProvider = jsonHelper;
        this.configProvider = config;
        this.threatFactorsFetcherProvider = threatFactorsFetcher;
        this.oddServiceProvider = oddService;
        this.eventLoggerProvider = eventLogger;
        this.collectorListProvider = collectorList;
        this.cacheManagerProvider = cacheManager;
    }

    @Override
    public ThreatFactorSyncer get()
    {
        // Argument order must match provideInstance and the ThreatFactorSyncer constructor.
        return provideInstance(this.jsonHelperProvider.get(), this.configProvider.get(), this.threatFactorsFetcherProvider.get(), this.oddServiceProvider.get(), this.eventLoggerProvider.get(), this.collectorListProvider.get(), this.cacheManagerProvider.get());
    }

    /**
     * Static, so callers that already hold resolved values can build a syncer without providers.
     * All seven parameter types differ, so a reordering mistake fails to compile rather than
     * passing the wrong object.
     */
    public static ThreatFactorSyncer provideInstance(JsonHelper jsonHelper, ConfigStore config, ThreatFactorsFetcher threatFactorsFetcher, OddService oddService, EventLogger eventLogger, CollectorList collectorList, CacheManager cacheManager)
    {
        return new ThreatFactorSyncer(jsonHelper, config, threatFactorsFetcher, oddService, eventLogger, collectorList, cacheManager);
    }

    /**
     * Equivalent to calling the constructor with the same seven providers.
     */
    public static DependencyFactory create(Provider<JsonHelper> jsonHelper, Provider<ConfigStore> config, Provider<ThreatFactorsFetcher> threatFactorsFetcher, Provider<OddService> oddService, Provider<EventLogger> eventLogger, Provider<CollectorList> collectorList, Provider<CacheManager> cacheManager)
    {
        return new DependencyFactory(jsonHelper, config, threatFactorsFetcher, oddService, eventLogger, collectorList, cacheManager);
    }
}
