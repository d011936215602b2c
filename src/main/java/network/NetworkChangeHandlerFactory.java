/*
 * Dagger factory for NetworkChangeHandler: create stores the ConnectivityChecker and
 * ZaNotificationManager providers, and get resolves both and passes them to newInstance, which
 * calls the constructor.
 */
package network;

import app.notifications.ZaNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network2.ConnectivityChecker;

public final class NetworkChangeHandlerFactory implements Factory<NetworkChangeHandler> {
    private final Provider<ConnectivityChecker> networkUtilsProvider;

    private final Provider<ZaNotificationManager> notificationManagerProvider;

    public NetworkChangeHandlerFactory(Provider<ConnectivityChecker> networkUtilsProvider, Provider<ZaNotificationManager> notificationManagerProvider) {
        this.networkUtilsProvider = networkUtilsProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static NetworkChangeHandlerFactory create(Provider<ConnectivityChecker> networkUtilsProvider, Provider<ZaNotificationManager> notificationManagerProvider) {
        return new NetworkChangeHandlerFactory(networkUtilsProvider, notificationManagerProvider);
    }

    /**
     * Constructing a handler already queries the connectivity type and creates a main-looper
     * Handler, so this call has those effects.
     */
    public static NetworkChangeHandler newInstance(ConnectivityChecker networkUtils, ZaNotificationManager zaNotificationManager) {
        return new NetworkChangeHandler(networkUtils, zaNotificationManager);
    }

    @Override
    public NetworkChangeHandler get() {
        return newInstance(networkUtilsProvider.get(), notificationManagerProvider.get());
    }
}
