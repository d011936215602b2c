/*
 * Dagger factory for NetworkChangeCallback: create wraps the three providers, and get resolves
 * them in order (ConnectivityManager, ConnectivityChecker, NetworkChangeHandler) and passes them
 * to newInstance, which calls the constructor directly.
 */
package network;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network2.ConnectivityChecker;

public final class NetworkChangeCallbackFactory implements Factory<NetworkChangeCallback> {
    /**
     * The providers are only stored here and are resolved again on each get.
     */
    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<ConnectivityChecker> networkUtilsProvider;

    private final Provider<NetworkChangeHandler> changeHandlerProvider;

    public NetworkChangeCallbackFactory(Provider<ConnectivityManager> connectivityManagerProvider,
                                        Provider<ConnectivityChecker> networkUtilsProvider,
                                        Provider<NetworkChangeHandler> changeHandlerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.changeHandlerProvider = changeHandlerProvider;
    }

    public static NetworkChangeCallbackFactory create(Provider<ConnectivityManager> connectivityManagerProvider, Provider<ConnectivityChecker> networkUtilsProvider, Provider<NetworkChangeHandler> changeHandlerProvider) {
        return new NetworkChangeCallbackFactory(connectivityManagerProvider, networkUtilsProvider, changeHandlerProvider);
    }

    /**
     * Builds a callback from dependencies that are already resolved, without any provider.
     */
    public static NetworkChangeCallback newInstance(ConnectivityManager connectivityManager, ConnectivityChecker networkUtils, NetworkChangeHandler changeHandler) {
        return new NetworkChangeCallback(connectivityManager, networkUtils, changeHandler);
    }

    @Override
    public NetworkChangeCallback get() {
        return newInstance(connectivityManagerProvider.get(), networkUtilsProvider.get(), changeHandlerProvider.get());
    }
}
