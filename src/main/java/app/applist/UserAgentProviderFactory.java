/*
 * Dagger factory for UserAgentProvider, holding one provider for each constructor dependency. Each
 * get call resolves all six providers and builds a new instance, so nothing is cached between
 * calls.
 */
package app.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import app.network.AppInfoProvider;
import app.network.BaseNetworkChecker;

import config.ConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAgentProviderFactory implements Factory<UserAgentProvider> {
    /**
     * The six provider fields map one-to-one, in declaration order, onto UserAgentProvider's six
     * constructor parameters.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<ConfigStore> configStoreProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<AppInfoProvider> appInfoProviderSource;
    private final Provider<BaseNetworkChecker> networkCheckerProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public UserAgentProviderFactory(Provider<Context> contextProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ConfigStore> configStoreProvider, Provider<PackageManager> packageManagerProvider, Provider<AppInfoProvider> appInfoProviderSource, Provider<BaseNetworkChecker> networkCheckerProvider) {
        this.contextProvider = contextProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.configStoreProvider = configStoreProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.appInfoProviderSource = appInfoProviderSource;
        this.networkCheckerProvider = networkCheckerProvider;
    }

    /**
     * Builds directly from resolved dependencies; the argument order must match
     * UserAgentProvider's constructor, which passes them on unchanged to DeviceInfo.
     */
    public static UserAgentProvider create(Context context, ConnectivityManager connectivityManager, ConfigStore configStore, PackageManager packageManager, AppInfoProvider appInfoProviderSource, BaseNetworkChecker networkChecker) {
        return new UserAgentProvider(context, connectivityManager, configStore, packageManager, appInfoProviderSource, networkChecker);
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static UserAgentProviderFactory createFactory(Provider<Context> contextProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ConfigStore> configStoreProvider, Provider<PackageManager> packageManagerProvider, Provider<AppInfoProvider> appInfoProviderSource, Provider<BaseNetworkChecker> networkCheckerProvider) {
        return new UserAgentProviderFactory(contextProvider, connectivityManagerProvider, configStoreProvider, packageManagerProvider, appInfoProviderSource, networkCheckerProvider);
    }

    @Override
    public UserAgentProvider get() {
        // Calls get on every provider in constructor order, so any scoping of the dependencies is
        // decided by the providers themselves.
        return create(this.contextProvider.get(), this.connectivityManagerProvider.get(), this.configStoreProvider.get(), this.packageManagerProvider.get(), this.appInfoProviderSource.get(), this.networkCheckerProvider.get());
    }
}
