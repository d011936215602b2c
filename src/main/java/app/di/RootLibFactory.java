/*
 * Dagger factory for the root detection helper, typed MountInfoChecker. get() resolves a Context,
 * DexLoader, ConfigStore and AppInfoProvider and passes them to SecurityModule.loadRootLib, which
 * loads the helper reflectively and caches it. The result is not wrapped in checkNotNull, so a
 * null from the module reaches the injection site.
 */
package app.di;

import android.content.Context;
import app.network.AppInfoProvider;
import com.gallarix.common.config.MountInfoChecker;
import config.ConfigStore;
import dexloader.DexLoader;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RootLibFactory implements Factory<MountInfoChecker> {
    private final SecurityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<DexLoader> sessionProvider;
    private final Provider<ConfigStore> settingsProvider;
    private final Provider<AppInfoProvider> loggerProvider;

    public RootLibFactory(SecurityModule module, Provider<Context> contextProvider, Provider<DexLoader> sessionProvider, Provider<ConfigStore> settingsProvider, Provider<AppInfoProvider> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public MountInfoChecker get() {
        return provideRootLib(module, contextProvider.get(), sessionProvider.get(), settingsProvider.get(), loggerProvider.get());
    }

    public static RootLibFactory create(SecurityModule module, Provider<Context> contextProvider, Provider<DexLoader> sessionProvider, Provider<ConfigStore> settingsProvider, Provider<AppInfoProvider> loggerProvider) {
        return new RootLibFactory(module, contextProvider, sessionProvider, settingsProvider, loggerProvider);
    }

    /**
     * Returns null when the DexLoader reports the library as not loaded or when loading throws, so
     * callers must check before use. The parameter flagStore carries the ConfigStore and
     * threatSource carries the AppInfoProvider.
     */
    public static MountInfoChecker provideRootLib(SecurityModule instance, Context context, DexLoader dexLoader, ConfigStore flagStore, AppInfoProvider threatSource) {
        return instance.loadRootLib(context, dexLoader, flagStore, threatSource);
    }
}
