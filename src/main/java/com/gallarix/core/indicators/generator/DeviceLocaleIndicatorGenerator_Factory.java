/*
 * Dagger factory for DeviceLocaleIndicatorGenerator that wires in a LocalizationUtils provider.
 */
package com.gallarix.core.indicators.generator;

import com.gallarix.core.common.utils.LocalizationUtils;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceLocaleIndicatorGenerator_Factory implements Factory<DeviceLocaleIndicatorGenerator> {
    private final Provider<LocalizationUtils> localizationUtilsProvider;

    public DeviceLocaleIndicatorGenerator_Factory(Provider<LocalizationUtils> localizationUtilsProvider) {
        this.localizationUtilsProvider = localizationUtilsProvider;
    }

    /**
     * Static entry point for component code. It only wraps the provider and resolves nothing yet.
     */
    public static DeviceLocaleIndicatorGenerator_Factory create(Provider<LocalizationUtils> localizationUtilsProvider) {
        return new DeviceLocaleIndicatorGenerator_Factory(localizationUtilsProvider);
    }

    /**
     * Bypasses the provider for callers that already hold a LocalizationUtils.
     */
    public static DeviceLocaleIndicatorGenerator newInstance(LocalizationUtils localizationUtils) {
        return new DeviceLocaleIndicatorGenerator(localizationUtils);
    }

    /**
     * Resolves LocalizationUtils from the provider at call time and returns a new generator each
     * time.
     */
    @Override
    public DeviceLocaleIndicatorGenerator get() {
        return newInstance(localizationUtilsProvider.get());
    }
}
