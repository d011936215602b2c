package app.notifications;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every get() builds a new WeeklySummaryManager; nothing is cached here.
 */
public final class WeeklySummaryManagerFactory implements fi.c_2<WeeklySummaryManager> {
    private final fi.c_2<Context> contextProvider;
    private final fi.c_2<ZaNotificationManager> notificationManagerProvider;
    private final fi.c_2<SharedPreferences> preferencesProvider;

    public WeeklySummaryManagerFactory(fi.c_2<SharedPreferences> provider, fi.c_2<Context> provider2, fi.c_2<ZaNotificationManager> provider3) {
        this.preferencesProvider = provider;
        this.contextProvider = provider2;
        this.notificationManagerProvider = provider3;
    }

    public static WeeklySummaryManagerFactory create(fi.c_2<SharedPreferences> provider, fi.c_2<Context> provider2, fi.c_2<ZaNotificationManager> provider3) {
        return new WeeklySummaryManagerFactory(provider, provider2, provider3);
    }

    public static WeeklySummaryManager newInstance(SharedPreferences sharedPreferences, Context context, ZaNotificationManager zaNotificationManager) {
        return new WeeklySummaryManager(sharedPreferences, context, zaNotificationManager);
    }

    @Override
    public WeeklySummaryManager get() {
        // The providers are passed in constructor order: preferences, then context, then
        // notification manager.
        return newInstance(this.preferencesProvider.get(), this.contextProvider.get(), this.notificationManagerProvider.get());
    }
}
