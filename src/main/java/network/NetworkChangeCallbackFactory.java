package network;

import android.net.ConnectivityManager;

import fi.c_2;

import network2.ConnectivityChecker;

/**
 * Provider that creates a new NetworkChangeCallback on every get(). Whether callbacks share a
 * handler depends on changeHandlerProvider, since this class caches nothing.
 */
public final class NetworkChangeCallbackFactory implements c_2<NetworkChangeCallback> {
    private final c_2<ConnectivityManager> connectivityManagerProvider;
    private final c_2<ConnectivityChecker> networkUtilsProvider;

    private final c_2<NetworkChangeHandler> changeHandlerProvider;

    public NetworkChangeCallbackFactory(c_2<ConnectivityManager> connectivityManagerProvider,
                                        c_2<ConnectivityChecker> networkUtilsProvider,
                                        c_2<NetworkChangeHandler> changeHandlerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.changeHandlerProvider = changeHandlerProvider;
    }

    public static NetworkChangeCallbackFactory create(c_2<ConnectivityManager> connectivityManagerProvider, c_2<ConnectivityChecker> networkUtilsProvider, c_2<NetworkChangeHandler> changeHandlerProvider) {
        return new NetworkChangeCallbackFactory(connectivityManagerProvider, networkUtilsProvider, changeHandlerProvider);
    }

    /**
     * Static path for building a callback directly from dependencies that are already resolved.
     */
    public static NetworkChangeCallback newInstance(ConnectivityManager connectivityManager, ConnectivityChecker networkUtils, NetworkChangeHandler changeHandler) {
        return new NetworkChangeCallback(connectivityManager, networkUtils, changeHandler);
    }

    @Override
    public NetworkChangeCallback get() {
        return newInstance(connectivityManagerProvider.get(), networkUtilsProvider.get(), changeHandlerProvider.get());
    }
}
