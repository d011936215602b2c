/*
 * Provider that builds an SdkManager from four injected providers: create wraps them, newInstance
 * builds from concrete values, and get pulls one value from each provider and passes them to
 * newInstance.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppUtils;
import app.errors.ErrorLogger;
import javax.inject.Provider;

public final class SdkManagerFactory implements Provider<SdkManager>
{
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<AppUtils> appUtilsProvider;
    private final Provider<ErrorLogger> errorLoggerProvider;

    public SdkManagerFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<AppUtils> appUtilsProvider, Provider<ErrorLogger> errorLoggerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.appUtilsProvider = appUtilsProvider;
        this.errorLoggerProvider = errorLoggerProvider;
    }

    public static SdkManagerFactory create(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<AppUtils> appUtilsProvider, Provider<ErrorLogger> errorLoggerProvider) {
        return new SdkManagerFactory(contextProvider, preferencesProvider, appUtilsProvider, errorLoggerProvider);
    }

    /**
     * The argument order matches the SdkManager constructor: context, preferences, the AppUtils
     * used for the first-authentication check, then the error logger.
     */
    public static SdkManager newInstance(Context context, SharedPreferences preferences, AppUtils appUtils, ErrorLogger errorLogger) {
        return new SdkManager(context, preferences, appUtils, errorLogger);
    }

    @Override
    public SdkManager get() {
        // Nothing is cached: each call builds a new SdkManager, and each construction registers
        // another broadcast receiver and SDK log listener.
        return newInstance(
                this.contextProvider.get(),
                this.preferencesProvider.get(),
                this.appUtilsProvider.get(),
                this.errorLoggerProvider.get());
    }
}
