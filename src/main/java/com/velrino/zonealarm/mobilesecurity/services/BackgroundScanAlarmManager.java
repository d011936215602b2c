/*
 * Schedules a repeating, roughly daily routine alarm and keeps an on/off setting for background
 * scanning in the app preferences. One instance is created by initialize and shared through
 * getInstance. turnOn and turnOff notify every registered listener and persist the setting under a
 * static lock that isEnabled also takes. scheduleFirstRoutine arms the alarm once, an hour out,
 * and checkRoutineAlarm re-fires it at once when a day has passed since the receiver last recorded
 * a run.
 */
package com.velrino.zonealarm.mobilesecurity.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.core.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.core.LicenseManager;
import com.velrino.zonealarm.mobilesecurity.listeners.BackgroundScanListener;
import com.velrino.zonealarm.mobilesecurity.preferences.PreferenceKeys;
import com.velrino.zonealarm.mobilesecurity.scanning.controller.BackgroundScanController;
import com.velrino.zonealarm.mobilesecurity.services.filemonitoring.FileMonitor;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import java.util.HashSet;

/**
 * Manages the background scan alarms.
 */
public class BackgroundScanAlarmManager {

    /**
     * Stays true until scheduleFirstRoutine has run once, so the first-hour alarm is set up only
     * one time unless the preferences are cleared.
     */
    private static final String PREF_IS_FIRST_TIME_ROUTINE_SCAN = "first_time_routine_scan";
    /**
     * Wall-clock time in milliseconds of the last routine alarm handled; AlarmReceiver writes it
     * and getMillisUntilNextRoutine reads it.
     */
    private static final String LAST_ROUTINE_SCAN_TIME = "last_routine_scan_time";
    /**
     * Intent extra naming the alarm kind; AlarmReceiver handles value 1 as the routine check and 2
     * as a file-monitor alarm.
     */
    private static final String ALARM_TYPE = "com.velrino.zonealarm.mobilesecurity.services.ALARM_TYPE";
    private static final int ALARM_TYPE_ROUTINE = 1;

    /**
     * Static, so the instance methods and the static isEnabled serialize on the same monitor.
     */
    private static final Object lock = new Object();
    private static BackgroundScanAlarmManager instance;

    private final AlarmManager alarmManager;
    private final SharedPreferences preferences;

    private Context context;
    private HashSet<BackgroundScanListener> listeners = new HashSet<>();

    public static void initialize(Context context) {

        // Later calls keep the first instance and ignore their context; getInstance returns null
        // until this has run.
        if (instance == null) {
            instance = new BackgroundScanAlarmManager(context);
        }
    }

    public static BackgroundScanAlarmManager getInstance() {
        return instance;
    }

    private BackgroundScanAlarmManager(Context context) {
        this.context = context;

        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.preferences = context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void addListener(BackgroundScanListener listener) {
        listeners.add(listener);
    }

    public void turnOff() {
        synchronized (lock) {
            for(BackgroundScanListener listener : listeners)
                listener.onAlarmsOff(context);

            context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(PreferenceKeys.BACKGROUND_SCAN_ENABLED, false)
                    .commit();

            AppLogger.info("Background alarms is OFF");
        }
    }

    public void turnOn() {
        synchronized (lock) {
            for(BackgroundScanListener listener : listeners)
                listener.onAlarmsOn(context);

            context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(PreferenceKeys.BACKGROUND_SCAN_ENABLED, true)
                    .commit();

            AppLogger.info("Background alarms is ON");
        }
    }

    /**
     * Defaults to true, so background scanning counts as on until turnOff has stored false.
     */
    public static boolean isEnabled(Context context) {
        synchronized (lock) {
            return context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE).
                    getBoolean(PreferenceKeys.BACKGROUND_SCAN_ENABLED, true);
        }
    }

    public void clearListeners() {
        listeners.clear();
        AppLogger.info("Clear Background Scan Alarm Manager");
    }

    public void scheduleFirstRoutine() {
        if (preferences.getBoolean(BackgroundScanAlarmManager.PREF_IS_FIRST_TIME_ROUTINE_SCAN, true)) {
            AppLogger.info("Schedule first routine alarm");
            scheduleRoutineCheck(System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR);
            preferences.edit().putBoolean(BackgroundScanAlarmManager.PREF_IS_FIRST_TIME_ROUTINE_SCAN, false).commit();
        }
    }

    public void checkRoutineAlarm() {
        // With no recorded run the stored time is 0, so the result is hugely negative and the
        // alarm fires now; a last run 25 hours ago gives about -1 hour.
        long timeLeft = getMillisUntilNextRoutine();
        // A trigger time of 0 lies in the past, so the alarm manager delivers it right away and
        // then repeats daily from then.
        if (timeLeft <= 0L) {
            AppLogger.info("Routine alarm hasn't went off at the expected time. Trigger alarm now");
            // Trigger routine now
            scheduleRoutineCheck(0);
        }
    }

    private void scheduleRoutineCheck(long interval) {
        AppLogger.info("Schedule routine check (interval: " + interval + ")");
        Intent i = new Intent(context, AlarmReceiver.class);
        i.putExtra(ALARM_TYPE, ALARM_TYPE_ROUTINE);

        // The same request code and intent are used each time, so with FLAG_UPDATE_CURRENT a new
        // schedule replaces the pending routine alarm rather than adding another.
        PendingIntent pi = PendingIntent.getBroadcast(context, ALARM_TYPE_ROUTINE, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC does not wake the device, and setInexactRepeating lets the system shift delivery to
        // batch it with other alarms, repeating about every 24 hours after the first trigger.
        alarmManager.setInexactRepeating(AlarmManager.RTC, interval, AlarmManager.INTERVAL_DAY, pi);
    }

    private long getMillisUntilNextRoutine() {
        long lastRunTime = preferences.getLong(LAST_ROUTINE_SCAN_TIME, 0);
        return lastRunTime + AlarmManager.INTERVAL_DAY - System.currentTimeMillis();
    }

    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Runs on every alarm, of any type and even with a null intent, before the type is
            // checked.
            if (LicenseManager.getInstance().isActivated() && !LicenseManager.getInstance().isBlocked()) {
                BackgroundScanController.getInstance().start();
            }

            if (!UrlFilteringManager.getInstance().isOnpFeatureSupported()) {
                UrlFilteringManager.getInstance().serviceIsNotSupportedStopFunctionality("Periodically");
            }

            if (intent == null) {
                AppLogger.error("Alarm has been received with no intent");
                return;
            }

            // A missing extra yields -1, which falls to the default branch and is only logged.
            int alarmType = intent.getIntExtra(ALARM_TYPE, -1);
            switch (alarmType) {
                case 1:
                    handleRoutineCheck(context);
                    break;
                case 2:
                    FileMonitor.handleAlarm();
                    break;
                default:
                    AppLogger.error("Unfamiliar alarm type");
            }
        }

        private void handleRoutineCheck(Context context) {
            AppLogger.info("Routine check received");

            // Recording the run time here is what checkRoutineAlarm measures against to detect a
            // missed daily alarm.
            context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(LAST_ROUTINE_SCAN_TIME, System.currentTimeMillis())
                    .commit();

            // On API 26 and later the foreground service is started from the alarm when the
            // license manager asks for it; no new alarm is set, since the repeating one fires
            // again.
            if (ApkInstaller.getApiLevel() >= 26 && LicenseManager.getInstance().shouldRunForegroundService()) {
                LicenseManager.getInstance().startForegroundService(context);
            }

            AppLogger.info("Schedule next routine check for 1 day");
        }
    }
}
