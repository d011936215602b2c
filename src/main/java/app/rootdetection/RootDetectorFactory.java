/*
 * Dagger-style factory for RootDetector. On every call, get() takes one value from each of the
 * four providers and builds a new detector through newInstance, so nothing is cached here. create
 * wraps a set of providers into a factory, and newInstance builds a detector from dependencies
 * that are already resolved.
 */
package app.rootdetection;

import app.event.EventSource;

import com.gallarix.serialization.JsonHelper;

import config.ConfigStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RootDetectorFactory implements Factory<RootDetector> {
    private final Provider<EventSource> deviceInfoProvider;
    private final Provider<JsonHelper> jsonListParserProvider;
    private final Provider<RootChecker> rootStatusHelperProvider;
    private final Provider<ConfigStore> settingsProvider;

    public RootDetectorFactory(Provider<ConfigStore> settingsProvider, Provider<EventSource> deviceInfoProvider, Provider<RootChecker> rootStatusHelperProvider, Provider<JsonHelper> jsonListParserProvider) {
        this.settingsProvider = settingsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.rootStatusHelperProvider = rootStatusHelperProvider;
        this.jsonListParserProvider = jsonListParserProvider;
    }

    @Override
    public RootDetector get() {
        // Provider values are passed in constructor order (settings, device info, checker,
        // parser), which differs from the field declaration order.
        return newInstance(this.settingsProvider.get(), this.deviceInfoProvider.get(), this.rootStatusHelperProvider.get(), this.jsonListParserProvider.get());
    }

    public static RootDetector newInstance(ConfigStore settings, EventSource deviceInfo, RootChecker rootStatusHelper, JsonHelper jsonListParser) {
        return new RootDetector(settings, deviceInfo, rootStatusHelper, jsonListParser);
    }

    public static RootDetectorFactory create(Provider<ConfigStore> settingsProvider, Provider<EventSource> deviceInfoProvider, Provider<RootChecker> rootStatusHelperProvider, Provider<JsonHelper> jsonListParserProvider) {
        return new RootDetectorFactory(settingsProvider, deviceInfoProvider, rootStatusHelperProvider, jsonListParserProvider);
    }
}
