package app.backgroundscan;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.obvetro.ContextListener;

import java.util.List;

/**
 * Provider of BackgroundScanScheduler. Every get() builds a new scheduler, so any single-instance
 * behaviour has to come from the caller's scoping.
 */
public final class BackgroundScanSchedulerFactory implements fi.c_2 {
    private final fi.c_2<Context> contextProvider;
    private final fi.c_2<SharedPreferences> preferencesProvider;
    private final fi.c_2<AlarmManager> alarmManagerProvider;
    private final fi.c_2<List<ContextListener>> routineChecksProvider;

    public BackgroundScanSchedulerFactory(fi.c_2<Context> contextProvider,
                                          fi.c_2<SharedPreferences> preferencesProvider,
                                          fi.c_2<AlarmManager> alarmManagerProvider,
                                          fi.c_2<List<ContextListener>> routineChecksProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.routineChecksProvider = routineChecksProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static BackgroundScanSchedulerFactory create(fi.c_2<Context> contextProvider,
                                                        fi.c_2<SharedPreferences> preferencesProvider,
                                                        fi.c_2<AlarmManager> alarmManagerProvider,
                                                        fi.c_2<List<ContextListener>> routineChecksProvider) {
        return new BackgroundScanSchedulerFactory(contextProvider, preferencesProvider,
                alarmManagerProvider, routineChecksProvider);
    }

    /**
     * Builds a scheduler from already resolved dependencies, without going through any provider.
     */
    public static BackgroundScanScheduler newInstance(Context context,
                                                      SharedPreferences preferences,
                                                      AlarmManager alarmManager,
                                                      List<ContextListener> routineChecks) {
        return new BackgroundScanScheduler(context, preferences, alarmManager, routineChecks);
    }

    @Override
    public BackgroundScanScheduler get() {
        // All four providers are queried again on every call.
        return newInstance(contextProvider.get(), preferencesProvider.get(),
                alarmManagerProvider.get(), routineChecksProvider.get());
    }
}
