/*
 * Dagger factory for the MITM detection object, typed ScanPairs. Each get() resolves a DexLoader,
 * BaseNetworkChecker, ConnectivityManager, ConfigStore and AppInfoProvider and passes them to
 * SecurityModule.loadMitmLib. That method loads the library reflectively and caches the result
 * inside the module. When the library is not loaded or loading fails, the module substitutes the
 * MitmMock instance instead of null.
 */
package app.di;

import android.net.ConnectivityManager;
import app.network.AppInfoProvider;
import app.network.BaseNetworkChecker;
import com.gallarix.common.config.ScanPairs;
import config.ConfigStore;
import dexloader.DexLoader;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MitmLibFactory implements Factory<ScanPairs> {
    private final SecurityModule module;
    private final Provider<DexLoader> sessionProvider;
    private final Provider<BaseNetworkChecker> configProvider;
    private final Provider<ConnectivityManager> connectivityProvider;
    private final Provider<ConfigStore> settingsProvider;
    private final Provider<AppInfoProvider> loggerProvider;

    public MitmLibFactory(SecurityModule module, Provider<DexLoader> sessionProvider, Provider<BaseNetworkChecker> configProvider, Provider<ConnectivityManager> connectivityProvider, Provider<ConfigStore> settingsProvider, Provider<AppInfoProvider> loggerProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.connectivityProvider = connectivityProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ScanPairs get() {
        // All five providers are queried even when the module returns its cached instance and
        // ignores the arguments.
        return provideMitmLib(module, sessionProvider.get(), configProvider.get(), connectivityProvider.get(), settingsProvider.get(), loggerProvider.get());
    }

    public static MitmLibFactory create(SecurityModule module, Provider<DexLoader> sessionProvider, Provider<BaseNetworkChecker> configProvider, Provider<ConnectivityManager> connectivityProvider, Provider<ConfigStore> settingsProvider, Provider<AppInfoProvider> loggerProvider) {
        return new MitmLibFactory(module, sessionProvider, configProvider, connectivityProvider, settingsProvider, loggerProvider);
    }

    /**
     * configStore fills the library's FlagStore parameter, and flagStore, an AppInfoProvider,
     * fills its ThreatSource parameter.
     */
    public static ScanPairs provideMitmLib(SecurityModule instance, DexLoader dexLoader, BaseNetworkChecker networkChecker, ConnectivityManager connectivityManager, ConfigStore configStore, AppInfoProvider flagStore) {
        return Preconditions.checkNotNull(instance.loadMitmLib(dexLoader, networkChecker, connectivityManager, configStore, flagStore));
    }
}
