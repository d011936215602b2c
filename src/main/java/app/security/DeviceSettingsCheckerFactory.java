/*
 * Provider that builds a DeviceSettingsChecker from four injected providers. create wraps the
 * providers, newInstance builds a checker from concrete values, and get joins the two by pulling
 * one value from each provider per call.
 */
package app.security;

import android.content.SharedPreferences;

import app.errors.ErrorLogger;
import javax.inject.Provider;
import app.storage.EventDatabase;

public final class DeviceSettingsCheckerFactory implements Provider<DeviceSettingsChecker>
{
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<SdkManager> sdkManagerProvider;
    private final Provider<EventDatabase> analyticsProvider;
    private final Provider<ErrorLogger> errorLoggerProvider;

    public DeviceSettingsCheckerFactory(Provider<SharedPreferences> preferencesProvider, Provider<SdkManager> sdkManagerProvider, Provider<EventDatabase> analyticsProvider, Provider<ErrorLogger> errorLoggerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.sdkManagerProvider = sdkManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.errorLoggerProvider = errorLoggerProvider;
    }

    public static DeviceSettingsCheckerFactory create(Provider<SharedPreferences> preferencesProvider, Provider<SdkManager> sdkManagerProvider, Provider<EventDatabase> analyticsProvider, Provider<ErrorLogger> errorLoggerProvider) {
        return new DeviceSettingsCheckerFactory(preferencesProvider, sdkManagerProvider, analyticsProvider, errorLoggerProvider);
    }

    /**
     * Builds a checker directly from ready values, without providers; get delegates to it.
     */
    public static DeviceSettingsChecker newInstance(SharedPreferences preferences, SdkManager sdkManager, EventDatabase analytics, ErrorLogger errorLogger) {
        return new DeviceSettingsChecker(preferences, sdkManager, analytics, errorLogger);
    }

    @Override
    public DeviceSettingsChecker get() {
        // Nothing is cached: every call builds a new checker and calls get once on each provider,
        // in the order preferences, SDK manager, event database, error logger.
        return newInstance(
                this.preferencesProvider.get(),
                this.sdkManagerProvider.get(),
                this.analyticsProvider.get(),
                this.errorLoggerProvider.get());
    }
}
