/*
 * Dagger factory that builds an InstallReferrerManager from a Context provider and a
 * SharedPreferences provider. create wraps the providers, newInstance builds a manager directly,
 * and get resolves both providers on each call.
 */
package app.registration;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InstallReferrerManagerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public InstallReferrerManagerFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static InstallReferrerManagerFactory create(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        return new InstallReferrerManagerFactory(contextProvider, preferencesProvider);
    }

    public static InstallReferrerManager newInstance(Context context, SharedPreferences preferences) {
        return new InstallReferrerManager(context, preferences);
    }

    @Override
    public InstallReferrerManager get() {
        // Each call makes a new InstallReferrerManager from freshly resolved dependencies; this
        // factory caches nothing itself.
        return newInstance(contextProvider.get(), preferencesProvider.get());
    }
}
