/*
 * Dagger factory for WeeklySummaryManager. get pulls the preferences, context and notification
 * manager from their providers on each call and passes them to newInstance, so each get returns a
 * new manager.
 */
package app.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeeklySummaryManagerFactory implements Factory<WeeklySummaryManager> {
    private final Provider<Context> contextProvider;
    private final Provider<ZaNotificationManager> notificationManagerProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Providers are taken in the same order as the WeeklySummaryManager constructor takes its
     * values: preferences, context, notification manager.
     */
    public WeeklySummaryManagerFactory(Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider, Provider<ZaNotificationManager> notificationManagerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static WeeklySummaryManagerFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider, Provider<ZaNotificationManager> notificationManagerProvider) {
        return new WeeklySummaryManagerFactory(preferencesProvider, contextProvider, notificationManagerProvider);
    }

    /**
     * Lets generated code build the manager directly from plain values, without going through
     * providers.
     */
    public static WeeklySummaryManager newInstance(SharedPreferences sharedPreferences, Context context, ZaNotificationManager zaNotificationManager) {
        return new WeeklySummaryManager(sharedPreferences, context, zaNotificationManager);
    }

    @Override
    public WeeklySummaryManager get() {
        return newInstance(this.preferencesProvider.get(), this.contextProvider.get(), this.notificationManagerProvider.get());
    }
}
