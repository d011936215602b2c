/*
 * Dagger factory that builds a new AppInfoProvider on every get(). It reads the Context from the
 * injected provider at that moment, not when the factory is created.
 */
package app.network;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppInfoProviderFactory implements Factory<AppInfoProvider> {
    private final Provider<Context> contextProvider;

    public AppInfoProviderFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppInfoProvider newInstance(Context context) {
        return new AppInfoProvider(context);
    }

    public static AppInfoProviderFactory create(final Provider<Context> contextProvider) {
        return new AppInfoProviderFactory(contextProvider);
    }

    /**
     * Each call returns a separate instance, so the cached version name is not shared between
     * them.
     */
    @Override
    public AppInfoProvider get() {
        AppInfoProvider instance = newInstance(contextProvider.get());

        return instance;
    }
}
