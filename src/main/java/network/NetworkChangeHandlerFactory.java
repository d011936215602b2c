package network;

import app.notifications.ZaNotificationManager;

import fi.c_2;

import network2.ConnectivityChecker;

/**
 * Provider that builds a new NetworkChangeHandler on every get(). Both dependencies are fetched
 * from their providers at that moment, not cached here.
 */
public final class NetworkChangeHandlerFactory implements c_2<NetworkChangeHandler> {
    private final c_2<ConnectivityChecker> networkUtilsProvider;

    private final c_2<ZaNotificationManager> notificationManagerProvider;

    public NetworkChangeHandlerFactory(c_2<ConnectivityChecker> networkUtilsProvider, c_2<ZaNotificationManager> notificationManagerProvider) {
        this.networkUtilsProvider = networkUtilsProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static NetworkChangeHandlerFactory create(c_2<ConnectivityChecker> networkUtilsProvider, c_2<ZaNotificationManager> notificationManagerProvider) {
        return new NetworkChangeHandlerFactory(networkUtilsProvider, notificationManagerProvider);
    }

    /**
     * Static path for building a handler from dependencies that are already resolved.
     */
    public static NetworkChangeHandler newInstance(ConnectivityChecker networkUtils, ZaNotificationManager zaNotificationManager) {
        return new NetworkChangeHandler(networkUtils, zaNotificationManager);
    }

    @Override
    public NetworkChangeHandler get() {
        return newInstance(networkUtilsProvider.get(), notificationManagerProvider.get());
    }
}
