/*
 * Builds BackgroundScanScheduler instances from four providers: context, preferences, AlarmManager
 * and the list of routine-check listeners. create only stores the providers. get pulls a value
 * from each provider at call time and passes them to newInstance, which calls the constructor
 * directly.
 */
package app.backgroundscan;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.obvetro.ContextListener;

import java.util.List;

import dagger.internal.Factory;

public final class BackgroundScanSchedulerFactory implements Factory {
    private final Factory<Context> contextProvider;
    private final Factory<SharedPreferences> preferencesProvider;
    private final Factory<AlarmManager> alarmManagerProvider;
    private final Factory<List<ContextListener>> routineChecksProvider;

    public BackgroundScanSchedulerFactory(Factory<Context> contextProvider,
                                          Factory<SharedPreferences> preferencesProvider,
                                          Factory<AlarmManager> alarmManagerProvider,
                                          Factory<List<ContextListener>> routineChecksProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.routineChecksProvider = routineChecksProvider;
    }

    /**
     * Stores the providers without calling them, so building the factory costs nothing and fails
     * on nothing. Missing dependencies surface only when get runs.
     */
    public static BackgroundScanSchedulerFactory create(Factory<Context> contextProvider,
                                                        Factory<SharedPreferences> preferencesProvider,
                                                        Factory<AlarmManager> alarmManagerProvider,
                                                        Factory<List<ContextListener>> routineChecksProvider) {
        return new BackgroundScanSchedulerFactory(contextProvider, preferencesProvider,
                alarmManagerProvider, routineChecksProvider);
    }

    /**
     * Passes arguments in constructor order (context, preferences, alarmManager, routineChecks),
     * which differs from the field order inside the scheduler.
     */
    public static BackgroundScanScheduler newInstance(Context context,
                                                      SharedPreferences preferences,
                                                      AlarmManager alarmManager,
                                                      List<ContextListener> routineChecks) {
        return new BackgroundScanScheduler(context, preferences, alarmManager, routineChecks);
    }

    /**
     * Calls every provider again and returns a new scheduler on each call. This class does no
     * caching, so any sharing of one instance depends on how the factory is wrapped.
     */
    @Override
    public BackgroundScanScheduler get() {
        return newInstance(contextProvider.get(), preferencesProvider.get(),
                alarmManagerProvider.get(), routineChecksProvider.get());
    }
}
