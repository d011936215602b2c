/*
 * Dagger factory for AppListListener. get resolves the dispatcher from its provider on each call
 * and builds a new listener every time, so instances are not shared.
 */
package app.applist;

import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AppListListener from an injected AppProtectBroadcastDispatcher provider.
 */
public final class AppListListenerFactory implements Factory<AppListListener> {
    private final Provider<AppProtectBroadcastDispatcher> reporterProvider;

    public AppListListenerFactory(Provider<AppProtectBroadcastDispatcher> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    /**
     * Builds directly from a dispatcher that is already resolved, bypassing the provider.
     */
    public static AppListListener create(AppProtectBroadcastDispatcher reporter) {
        return new AppListListener(reporter);
    }

    public static AppListListenerFactory createFactory(Provider<AppProtectBroadcastDispatcher> reporterProvider) {
        return new AppListListenerFactory(reporterProvider);
    }

    @Override
    public AppListListener get() {
        return create(this.reporterProvider.get());
    }
}
