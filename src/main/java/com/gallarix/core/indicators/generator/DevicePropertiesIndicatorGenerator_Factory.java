/*
 * Dagger factory that supplies DevicePropertiesIndicatorGenerator with a PersistenceManager.
 */
package com.gallarix.core.indicators.generator;

import com.gallarix.core.common.prefs.PersistenceManager;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePropertiesIndicatorGenerator_Factory implements Factory<DevicePropertiesIndicatorGenerator> {
    private final Provider<PersistenceManager> persistenceManagerProvider;

    public DevicePropertiesIndicatorGenerator_Factory(Provider<PersistenceManager> persistenceManagerProvider) {
        this.persistenceManagerProvider = persistenceManagerProvider;
    }

    /**
     * Only stores the provider; no PersistenceManager is requested until get runs.
     */
    public static DevicePropertiesIndicatorGenerator_Factory create(Provider<PersistenceManager> persistenceManagerProvider) {
        return new DevicePropertiesIndicatorGenerator_Factory(persistenceManagerProvider);
    }

    /**
     * Builds a generator around an existing PersistenceManager without going through a provider.
     */
    public static DevicePropertiesIndicatorGenerator newInstance(PersistenceManager persistenceManager) {
        return new DevicePropertiesIndicatorGenerator(persistenceManager);
    }

    /**
     * Each call fetches from the provider and constructs a new generator.
     */
    @Override
    public DevicePropertiesIndicatorGenerator get() {
        return newInstance(persistenceManagerProvider.get());
    }
}
