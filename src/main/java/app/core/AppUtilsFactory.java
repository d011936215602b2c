/*
 * Builds AppUtils instances for dependency injection. Each get call pulls a Context,
 * SharedPreferences and DeviceIdProvider from the three stored factories and passes them to
 * newInstance, so every get returns a new AppUtils. create is a static alias for the constructor.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class AppUtilsFactory implements Factory<AppUtils> {

    private final Factory<Context> contextProvider;
    private final Factory<SharedPreferences> prefsProvider;
    private final Factory<DeviceIdProvider> deviceInfoProvider;

    public AppUtilsFactory(
            Factory<Context> contextProvider,
            Factory<SharedPreferences> prefsProvider,
            Factory<DeviceIdProvider> deviceInfoProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static AppUtilsFactory create(
            Factory<Context> contextProvider,
            Factory<SharedPreferences> prefsProvider,
            Factory<DeviceIdProvider> deviceInfoProvider) {
        return new AppUtilsFactory(contextProvider, prefsProvider, deviceInfoProvider);
    }

    /**
     * Builds AppUtils straight from ready values without going through the factories.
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
