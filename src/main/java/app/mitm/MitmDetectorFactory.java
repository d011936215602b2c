/*
 * Dependency-injection provider that builds a new MitmDetector on every get call. It keeps one
 * Provider per constructor argument of MitmDetector and asks each for a value only when get runs,
 * so the detector receives whatever those providers return at that moment rather than values
 * captured when the factory was made. create and newInstance are static shortcuts: create wraps
 * the seven providers, and newInstance calls the detector constructor directly with ready values.
 */
package app.mitm;

import android.content.Context;

import app.notifications.ZaNotificationManager;
import app.security.SdkManager;
import app.storage.EventDatabase;

import app.apps.AppsStore;

import javax.inject.Provider;

import crash.CrashHandler;

import network2.ConnectivityChecker;

public final class MitmDetectorFactory implements Provider<MitmDetector> {

    private final Provider<Context> contextProvider;

    private final Provider<SdkManager> sdkClientWrapperProvider;

    private final Provider<EventDatabase> eventDBHandlerProvider;

    private final Provider<ConnectivityChecker> networkUtilsProvider;

    private final Provider<CrashHandler> crashHandlerProvider;

    private final Provider<AppsStore> threatFactoryUtilsProvider;

    private final Provider<ZaNotificationManager> zaNotificationManagerProvider;

    /**
     * Stores the providers without null checks; a null provider fails only later, when get
     * dereferences it.
     */
    public MitmDetectorFactory(Provider<Context> contextProvider, Provider<SdkManager> sdkClientWrapperProvider, Provider<EventDatabase> eventDBHandlerProvider, Provider<ConnectivityChecker> networkUtilsProvider, Provider<CrashHandler> crashHandlerProvider, Provider<AppsStore> threatFactoryUtilsProvider, Provider<ZaNotificationManager> zaNotificationManagerProvider) {
        this.contextProvider = contextProvider;
        this.sdkClientWrapperProvider = sdkClientWrapperProvider;
        this.eventDBHandlerProvider = eventDBHandlerProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.crashHandlerProvider = crashHandlerProvider;
        this.threatFactoryUtilsProvider = threatFactoryUtilsProvider;
        this.zaNotificationManagerProvider = zaNotificationManagerProvider;
    }

    public static MitmDetectorFactory create(Provider<Context> contextProvider, Provider<SdkManager> sdkClientWrapperProvider, Provider<EventDatabase> eventDBHandlerProvider, Provider<ConnectivityChecker> networkUtilsProvider, Provider<CrashHandler> crashHandlerProvider, Provider<AppsStore> threatFactoryUtilsProvider, Provider<ZaNotificationManager> zaNotificationManagerProvider) {
        return new MitmDetectorFactory(contextProvider, sdkClientWrapperProvider, eventDBHandlerProvider, networkUtilsProvider, crashHandlerProvider, threatFactoryUtilsProvider, zaNotificationManagerProvider);
    }

    /**
     * Passes arguments in the same order as MitmDetector's constructor, which null-checks each
     * one.
     */
    public static MitmDetector newInstance(Context context, SdkManager sdkClientWrapper, EventDatabase eventDBHandler, ConnectivityChecker networkUtils, CrashHandler crashHandler, AppsStore threatFactorUtils, ZaNotificationManager zaNotificationManager) {
        return new MitmDetector(context, sdkClientWrapper, eventDBHandler, networkUtils, crashHandler, threatFactorUtils, zaNotificationManager);
    }

    @Override
    public MitmDetector get() {
        return newInstance(this.contextProvider.get(), this.sdkClientWrapperProvider.get(), this.eventDBHandlerProvider.get(), this.networkUtilsProvider.get(), this.crashHandlerProvider.get(), this.threatFactoryUtilsProvider.get(), this.zaNotificationManagerProvider.get());
    }
}
