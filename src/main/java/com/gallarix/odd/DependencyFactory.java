package com.gallarix.odd;

import indicators.CollectorList;
import com.gallarix.api.ThreatFactorsFetcher;
import app.network.EventLogger;
import cache.CacheManager;
import com.gallarix.serialization.JsonHelper;

import config.ConfigStore;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds ThreatFactorSyncer instances. get() calls get() on each of the seven held fields and
 * passes the results on, so every call constructs a new ThreatFactorSyncer.
 */
public final class DependencyFactory implements Factory
{
    private final Provider<JsonHelper> settingsProvider;

    private final Provider<ConfigStore> analysisProvider;

    private final Provider<ThreatFactorsFetcher> inventoryProvider;

    private final Provider<OddService> threatProvider;

    private final Provider<EventLogger> signatureProvider;

    private final Provider<CollectorList> networkProvider;

    private final Provider<CacheManager> prefsProvider;

    public DependencyFactory(Provider<JsonHelper> settings, Provider<ConfigStore> config, Provider<ThreatFactorsFetcher> inventory, Provider<OddService> factor, Provider<EventLogger> logger, Provider<CollectorList> collector, Provider<CacheManager> prefs)
    {
        this.settingsProvider = settings;
        this.analysisProvider = config;
        this.inventoryProvider = inventory;
        this.threatProvider = factor;
        this.signatureProvider = logger;
        this.networkProvider = collector;
        this.prefsProvider = prefs;
    }

    @Override
    public ThreatFactorSyncer get()
    {
        // Argument order must match provideInstance and the ThreatFactorSyncer constructor. The
        // field names do not match their types, so go by the type parameters.
        return provideInstance(this.settingsProvider.get(), this.analysisProvider.get(), this.inventoryProvider.get(), this.threatProvider.get(), this.signatureProvider.get(), this.networkProvider.get(), this.prefsProvider.get());
    }

    /**
     * Can be called with already resolved values, without the held fields.
     */
    public static ThreatFactorSyncer provideInstance(JsonHelper settings, ConfigStore config, ThreatFactorsFetcher inventory, OddService factor, EventLogger logger, CollectorList collector, CacheManager prefs)
    {
        return new ThreatFactorSyncer(settings, config, inventory, factor, logger, collector, prefs);
    }

    public static DependencyFactory create(Provider<JsonHelper> settings, Provider<ConfigStore> config, Provider<ThreatFactorsFetcher> inventory, Provider<OddService> factor, Provider<EventLogger> logger, Provider<CollectorList> collector, Provider<CacheManager> prefs)
    {
        return new DependencyFactory(settings, config, inventory, factor, logger, collector, prefs);
    }
}
