/*
 * Turns background alarms on and off and schedules the first daily routine-check broadcast.
 * Enabling or disabling first notifies every injected ContextListener (onAttach or onDetach), then
 * persists a flag in the "ZoneAlarm" preferences. The static isBackgroundScanEnabled reads that
 * same flag under the same lock. scheduleFirstRoutineAlarm works only on the injected preferences.
 * It registers one repeating alarm the first time it is called and is a no-op after that.
 */
package app.backgroundscan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velrino.zonealarm.mobilesecurity.services.BackgroundScanAlarmReceiver;

import app.obvetro.ContextListener;
import app.prefs.PrefKeys;
import app.diagnostics.ReportBuilder;
import app.diagnostics.ReportSection;
import app.log.Logger;

import java.util.List;

public class BackgroundScanScheduler {
    private final Context context;
    private final AlarmManager alarmManager;
    private final SharedPreferences preferences;
    private final List<ContextListener> routineChecks;
    /**
     * Static, so the instance methods and the static isBackgroundScanEnabled share one lock across
     * all scheduler instances. Flag reads are therefore serialized with listener notification and
     * flag writes.
     */
    private static final Object LOCK = new Object();

    public BackgroundScanScheduler(Context context, SharedPreferences preferences,
                                   AlarmManager alarmManager, List<ContextListener> routineChecks) {
        this.context = context;
        this.alarmManager = alarmManager;
        this.preferences = preferences;
        this.routineChecks = routineChecks;
    }

    /**
     * Reads the "ZoneAlarm" file directly rather than the injected preferences, so it can be
     * called without a scheduler. An unset flag counts as enabled.
     */
    public static boolean isBackgroundScanEnabled(Context context) {
        synchronized (LOCK) {
            SharedPreferences preferences = context.getSharedPreferences("ZoneAlarm", 0);
            return preferences.getBoolean(PrefKeys.BACKGROUND_ALARMS_ENABLED, true);
        }
    }

    /**
     * startOffsetMillis is an absolute wall-clock time, because AlarmManager.RTC triggers are
     * compared against System.currentTimeMillis. The repeat interval is 86,400,000 ms, one day.
     * Request code 1 with FLAG_UPDATE_CURRENT yields a matching PendingIntent on repeat calls, so
     * AlarmManager replaces the earlier alarm instead of adding a second one.
     */
    private void scheduleRoutineCheck(long startOffsetMillis) {
        Logger.debug("Schedule routine check (interval: " + startOffsetMillis + ")");
        Intent intent = new Intent(context, BackgroundScanAlarmReceiver.class);
        intent.putExtra("com.velrino.zonealarm.mobilesecurity.services.ALARM_TYPE", 1);
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, startOffsetMillis, 24 * 60 * 60 * 1000, pIntent);
    }

    public void enableBackgroundAlarms() {
        synchronized (LOCK) {
            // LOCK is reentrant, so a listener that calls isBackgroundScanEnabled from onAttach
            // does not deadlock. It does see the previous flag value, because the flag is written
            // afterwards.
            for (ContextListener monitor : this.routineChecks) {
                monitor.onAttach(this.context);
            }

            SharedPreferences preferences = context.getSharedPreferences("ZoneAlarm", 0);
            // commit() writes synchronously, so the flag is stored before the lock is released.
            preferences.edit().putBoolean(PrefKeys.BACKGROUND_ALARMS_ENABLED, true).commit();

            Logger.debug("Background alarms is ON");
        }
    }

    public void disableBackgroundAlarms() {
        synchronized (LOCK) {
            for (ContextListener monitor : this.routineChecks) {
                monitor.onDetach(this.context);
            }

            SharedPreferences preferences = context.getSharedPreferences("ZoneAlarm", 0);
            preferences.edit().putBoolean(PrefKeys.BACKGROUND_ALARMS_ENABLED, false).commit();

            Logger.debug("Background alarms is OFF");
        }
    }

    /**
     * Reports the persisted flag. It reflects enable and disable calls, not whether an alarm is
     * actually registered with AlarmManager.
     */
    public ReportBuilder buildStatusItem() {
        return new ReportBuilder(ReportSection.BACKGROUND_SCANS)
                .setTitle("Background scans")
                .addField("Enabled", isBackgroundScanEnabled(this.context));
    }

    public void scheduleFirstRoutineAlarm() {
        // The default of true makes a fresh install schedule the alarm. The flag is cleared only
        // after scheduling returns, so if scheduling throws, the next call tries again.
        boolean isFirstRoutineScan = preferences.getBoolean("first_time_routine_scan", true);
        if (isFirstRoutineScan) {
            Logger.debug("Schedule first routine alarm");
            long current = System.currentTimeMillis();
            preferences.edit().putLong("last_routine_scan_time", current).commit();
            // The first alarm is set roughly an hour out. For example, now = T gives a first
            // trigger near T + 3,600,000 ms, then roughly daily. Delivery can drift because the
            // alarm is inexact.
            scheduleRoutineCheck(current + AlarmManager.INTERVAL_HOUR);
            preferences.edit().putBoolean("first_time_routine_scan", false).commit();
        }
    }
}
