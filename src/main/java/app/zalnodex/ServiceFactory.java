package app.zalnodex;

import app.backgroundscan.BackgroundScanScheduler;
import app.notifications.NotificationUpdater;
import app.security.SdkManager;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import fi.c_2;

import app.foreground.ForegroundNotificationHelper;

import network.NetworkChangeCallback;

/**
 * Provider of LaunchServices. Each get() resolves all six providers and builds a new instance;
 * nothing is cached here.
 */
public final class ServiceFactory implements c_2<LaunchServices> {
    private final c_2<BackgroundScanScheduler> backgroundScanSchedulerProvider;
    private final c_2<SdkManager> sdkManagerProvider;
    private final c_2<UrlFilteringManager> urlFilteringManagerProvider;
    private final c_2<NotificationUpdater> notificationUpdaterProvider;
    private final c_2<NetworkChangeCallback> networkChangeCallbackProvider;
    private final c_2<ForegroundNotificationHelper> foregroundNotificationHelperProvider;
    /**
     * The six dependencies appear in the same order in the constructor, create, newInstance and
     * get. Change all four together when adding or removing one.
     */
    public ServiceFactory(c_2<BackgroundScanScheduler> backgroundScanSchedulerProvider,
                          c_2<SdkManager> sdkManagerProvider,
                          c_2<UrlFilteringManager> urlFilteringManagerProvider,
                          c_2<NotificationUpdater> notificationUpdaterProvider,
                          c_2<NetworkChangeCallback> networkChangeCallbackProvider,
                          c_2<ForegroundNotificationHelper> foregroundNotificationHelperProvider) {
        this.backgroundScanSchedulerProvider = backgroundScanSchedulerProvider;
        this.sdkManagerProvider = sdkManagerProvider;
        this.urlFilteringManagerProvider = urlFilteringManagerProvider;
        this.notificationUpdaterProvider = notificationUpdaterProvider;
        this.networkChangeCallbackProvider = networkChangeCallbackProvider;
        this.foregroundNotificationHelperProvider = foregroundNotificationHelperProvider;
    }
    public static ServiceFactory create(c_2<BackgroundScanScheduler> backgroundScanSchedulerProvider,
                                        c_2<SdkManager> sdkManagerProvider,
                                        c_2<UrlFilteringManager> urlFilteringManagerProvider,
                                        c_2<NotificationUpdater> notificationUpdaterProvider,
                                        c_2<NetworkChangeCallback> networkChangeCallbackProvider,
                                        c_2<ForegroundNotificationHelper> foregroundNotificationHelperProvider) {
        return new ServiceFactory(backgroundScanSchedulerProvider, sdkManagerProvider, urlFilteringManagerProvider,
                notificationUpdaterProvider, networkChangeCallbackProvider, foregroundNotificationHelperProvider);
    }

    /**
     * Builds LaunchServices directly from dependencies that are already resolved, bypassing the
     * providers.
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
        // Providers are resolved in field order on each call. Shared instances result only if the
        // providers themselves return them.
        return newInstance(this.backgroundScanSchedulerProvider.get(), this.sdkManagerProvider.get(),
                this.urlFilteringManagerProvider.get(), this.notificationUpdaterProvider.get(),
                this.networkChangeCallbackProvider.get(), this.foregroundNotificationHelperProvider.get());
    }
}
