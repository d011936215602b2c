/*
 * Supplies FirebaseCrashlytics through NetworkModule.provideCrashlytics, which calls
 * FirebaseCrashlytics.getInstance on each get, so every call yields the library's default
 * instance. A null would throw NullPointerException via checkNotNullFromProvides; create is a
 * constructor shortcut.
 */
package app.di2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrashlyticsProviderFactory implements Provider {
    private final NetworkModule module;

    public CrashlyticsProviderFactory(NetworkModule networkModule) {
        module = networkModule;
    }

    public static CrashlyticsProviderFactory create(NetworkModule networkModule) {
        return new CrashlyticsProviderFactory(networkModule);
    }

    public static FirebaseCrashlytics proxyProvideCrashlytics(NetworkModule networkModule) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideCrashlytics());
    }

    @Override
    public FirebaseCrashlytics get() {
        return proxyProvideCrashlytics(module);
    }
}
