package com.gallarix.odd;

import indicators.CollectorList;
import app.inventory.InventoryStore;
import app.network.EventLogger;
import app.prefs.PrefsStore;
import com.gallarix.serialization.JsonHelper;

import config.ConfigStore;

import ii.a_2;
import mg.d_2;

/**
 * Builds ThreatFactorSyncer instances. get() calls get() on each of the seven held fields and
 * passes the results on, so every call constructs a new ThreatFactorSyncer.
 */
public final class DependencyFactory implements d_2
{
    private final a_2<JsonHelper> settingsProvider;

    private final a_2<ConfigStore> analysisProvider;

    private final a_2<InventoryStore> inventoryProvider;

    private final a_2<OddService> threatProvider;

    private final a_2<EventLogger> signatureProvider;

    private final a_2<CollectorList> networkProvider;

    private final a_2<PrefsStore> prefsProvider;

    public DependencyFactory(a_2<JsonHelper> settings, a_2<ConfigStore> config, a_2<InventoryStore> inventory, a_2<OddService> factor, a_2<EventLogger> logger, a_2<CollectorList> collector, a_2<PrefsStore> prefs)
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
    public static ThreatFactorSyncer provideInstance(JsonHelper settings, ConfigStore config, InventoryStore inventory, OddService factor, EventLogger logger, CollectorList collector, PrefsStore prefs)
    {
        return new ThreatFactorSyncer(settings, config, inventory, factor, logger, collector, prefs);
    }

    public static DependencyFactory create(a_2<JsonHelper> settings, a_2<ConfigStore> config, a_2<InventoryStore> inventory, a_2<OddService> factor, a_2<EventLogger> logger, a_2<CollectorList> collector, a_2<PrefsStore> prefs)
    {
        return new DependencyFactory(settings, config, inventory, factor, logger, collector, prefs);
    }
}
