package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import inject.ValueProvider;

/**
 * Builds a new AppUtils on every get(), resolving all three dependencies from their providers at
 * that moment. Nothing is cached.
 */
public final class AppUtilsFactory implements ValueProvider<AppUtils> {

    private final ValueProvider<Context> contextProvider;
    private final ValueProvider<SharedPreferences> prefsProvider;
    private final ValueProvider<DeviceIdProvider> deviceInfoProvider;

    public AppUtilsFactory(
            ValueProvider<Context> contextProvider,
            ValueProvider<SharedPreferences> prefsProvider,
            ValueProvider<DeviceIdProvider> deviceInfoProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static AppUtilsFactory create(
            ValueProvider<Context> contextProvider,
            ValueProvider<SharedPreferences> prefsProvider,
            ValueProvider<DeviceIdProvider> deviceInfoProvider) {
        return new AppUtilsFactory(contextProvider, prefsProvider, deviceInfoProvider);
    }

    /**
     * For callers that already hold the dependencies and need no providers.
     */
    public static AppUtils newInstance(
            Context ctx, SharedPreferences prefs, DeviceIdProvider deviceInfo) {
        return new AppUtils(ctx, prefs, deviceInfo);
    }

    @Override
    public AppUtils get() {
        return newInstance(contextProvider.get(), prefsProvider.get(), deviceInfoProvider.get());
    }

}
