/*
 * Dagger factory that builds LaunchServices from six dependencies: background scan scheduling, the
 * SDK manager, URL filtering, notification updates, the network change callback and the foreground
 * notification helper. create builds the factory from providers, get resolves each provider and
 * passes the results to newInstance, and newInstance builds LaunchServices from values that are
 * already resolved.
 */
package app.zalnodex;

import app.backgroundscan.BackgroundScanScheduler;
import app.notifications.NotificationUpdater;
import app.security.SdkManager;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import dagger.internal.Provider;

import app.foreground.ForegroundNotificationHelper;

import network.NetworkChangeCallback;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory<LaunchServices> {
    /**
     * One provider per constructor argument of LaunchServices; none is resolved until get runs.
     */
    private final Provider<BackgroundScanScheduler> backgroundScanSchedulerProvider;
    private final Provider<SdkManager> sdkManagerProvider;
    private final Provider<UrlFilteringManager> urlFilteringManagerProvider;
    private final Provider<NotificationUpdater> notificationUpdaterProvider;
    private final Provider<NetworkChangeCallback> networkChangeCallbackProvider;
    private final Provider<ForegroundNotificationHelper> foregroundNotificationHelperProvider;
    /**
     * Only stores the providers, so building the factory does not yet create any dependency.
     */
    public ServiceFactory(Provider<BackgroundScanScheduler> backgroundScanSchedulerProvider,
                          Provider<SdkManager> sdkManagerProvider,
                          Provider<UrlFilteringManager> urlFilteringManagerProvider,
                          Provider<NotificationUpdater> notificationUpdaterProvider,
                          Provider<NetworkChangeCallback> networkChangeCallbackProvider,
                          Provider<ForegroundNotificationHelper> foregroundNotificationHelperProvider) {
        this.backgroundScanSchedulerProvider = backgroundScanSchedulerProvider;
        this.sdkManagerProvider = sdkManagerProvider;
        this.urlFilteringManagerProvider = urlFilteringManagerProvider;
        this.notificationUpdaterProvider = notificationUpdaterProvider;
        this.networkChangeCallbackProvider = networkChangeCallbackProvider;
        this.foregroundNotificationHelperProvider = foregroundNotificationHelperProvider;
    }
    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static ServiceFactory create(Provider<BackgroundScanScheduler> backgroundScanSchedulerProvider,
                                        Provider<SdkManager> sdkManagerProvider,
                                        Provider<UrlFilteringManager> urlFilteringManagerProvider,
                                        Provider<NotificationUpdater> notificationUpdaterProvider,
                                        Provider<NetworkChangeCallback> networkChangeCallbackProvider,
                                        Provider<ForegroundNotificationHelper> foregroundNotificationHelperProvider) {
        return new ServiceFactory(backgroundScanSchedulerProvider, sdkManagerProvider, urlFilteringManagerProvider,
                notificationUpdaterProvider, networkChangeCallbackProvider, foregroundNotificationHelperProvider);
    }

    /**
     * Builds LaunchServices from dependencies already at hand, without going through any provider.
     */
    public static LaunchServices newInstance(BackgroundScanScheduler backgroundScanScheduler, SdkManager sdkManager,
                                             UrlFilteringManager urlFilteringManager,
                                             NotificationUpdater notificationUpdater,
                                             NetworkChangeCallback networkChangeCallback,
                                             ForegroundNotificationHelper foregroundNotificationHelper) {
        return new LaunchServices(backgroundScanScheduler, sdkManager, urlFilteringManager, notificationUpdater,
                networkChangeCallback, foregroundNotificationHelper);
    }

    @Override
    public LaunchServices get() {
        return newInstance(this.backgroundScanSchedulerProvider.get(), this.sdkManagerProvider.get(),
                this.urlFilteringManagerProvider.get(), this.notificationUpdaterProvider.get(),
                this.networkChangeCallbackProvider.get(), this.foregroundNotificationHelperProvider.get());
    }
}
