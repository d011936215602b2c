package app.applist;

import app.intent.IntentKeys;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies an AppListListener from an injected IntentKeys provider.
 */
public final class AppListListenerFactory implements Factory<AppListListener> {
    private final Provider<IntentKeys> reporterProvider;

    public AppListListenerFactory(Provider<IntentKeys> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static AppListListener create(IntentKeys reporter) {
        return new AppListListener(reporter);
    }

    public static AppListListenerFactory createFactory(Provider<IntentKeys> reporterProvider) {
        return new AppListListenerFactory(reporterProvider);
    }

    @Override
    public AppListListener get() {
        // Builds a new listener on each call.
        return create(this.reporterProvider.get());
    }
}
