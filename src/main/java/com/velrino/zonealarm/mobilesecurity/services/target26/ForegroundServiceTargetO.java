/*
 * Runs a service in foreground mode with a persistent notification on API 26 and later, and tracks
 * whether it is up in a static volatile flag read through isRunning. start launches it only from
 * the foreground, or from the background when a feature flag allows. Each launch arms a one-shot
 * alarm so RetryReceiver can try again if the service has not come up. Start and stop requests
 * arrive as intents whose boolean extra is handled on a single background thread, and entering
 * foreground mode registers a connectivity receiver that leaving it or destruction unregisters.
 */
package com.velrino.zonealarm.mobilesecurity.services.target26;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.Notifications.ZaNotificationManager;
import com.velrino.zonealarm.mobilesecurity.core.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.core.FeatureFlags;
import com.velrino.zonealarm.mobilesecurity.core.ForegroundDetector;
import com.velrino.zonealarm.mobilesecurity.preferences.PreferenceKeys;
import com.velrino.zonealarm.mobilesecurity.state.ForegroundStateManager;
import com.velrino.zonealarm.mobilesecurity.receivers.ConnectivityChangedReceiver;
import com.crashlytics.android.Crashlytics;

public class ForegroundServiceTargetO extends Service {

    /**
     * Boolean intent extra: true asks onStartCommand to enter foreground mode, false asks it to
     * leave foreground mode and stop the service.
     */
    private static final String SERVICE_ON = "service_on";

    /**
     * Built in launchForeground and reused by startForegroundMode, which rebuilds it if it is
     * still null when a command arrives.
     */
    private static Notification notification;
    /**
     * Written on the command thread and read by callers on other threads, hence volatile; it
     * becomes true only after startForeground has been called.
     */
    private static volatile boolean running;
    /**
     * A single thread, so start and stop commands run strictly in the order they were delivered.
     */
    private static final ExecutorService commandExecutor = Executors.newSingleThreadExecutor();
    public static ConnectivityChangedReceiver connectivityReceiver;

    /**
     * 10,000 ms, so the retry check runs 10 seconds after each launch attempt.
     */
    private static long startDelayMillis = 10000;

    public ForegroundServiceTargetO() {
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        ForegroundStateManager.getInstance().setForegroundServiceRunning(false);
        unregisterConnectivityReceiver();
        // Passing a context with null prefs makes resetRetryCount open the preferences itself; the
        // count goes back to 1 so a later failure gets a full set of retries.
        RetryReceiver.resetRetryCount(getApplicationContext(), null);
        AppLogger.info("Foreground service has been destroyed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void start(Context context) {
        if (context == null) {
            AppLogger.error("Failed to start foreground service - context is null");
            if(ApkInstaller.getInstance().isCrashReportingEnabled()) {
                Crashlytics.logException(new Exception("Failed to start foreground service - context is null"));
            }
            return;
        }

        // Prevents a second launch and a second retry alarm while the service is already in
        // foreground mode.
        if (isRunning()) {
            AppLogger.info("Foreground service is running (no need to start it again)");
            return;
        }

        if (ForegroundDetector.isAppInForeground()) {
            AppLogger.info("Start foreground service");
            launchForeground(context);

        } else {
            AppLogger.info("Trying to start foreground service from the background");
            if (FeatureFlags.getInstance().isBackgroundLaunchEnabled()) {
                AppLogger.info("Background launch services FF is on");
                launchForeground(context);
            }
        }
    }

    private static void launchForeground(Context context)
    {
        notification = ZaNotificationManager.createForegroundNotification(context);
        Intent foregroundIntent = new Intent(context, ForegroundServiceTargetO.class);
        foregroundIntent.putExtra(SERVICE_ON, true);
        context.startForegroundService(foregroundIntent);
        // When the service starts, it calls startForeground(…) with a notification and a unique int ID.
        // If the service does not do so in time after context.startForegroundService, an ANR dialog may appear.
        // A retry check is therefore scheduled after startDelayMillis.

        // Check again in case of failure after the timer is off
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent localIntent = new Intent(context, RetryReceiver.class);
        // The fixed request code 100 with FLAG_UPDATE_CURRENT means a new launch replaces any
        // pending retry alarm instead of queuing another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // RTC_WAKEUP fires even when the device is asleep; a failure to set the alarm is only
            // logged, which leaves the launch without a retry.
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + startDelayMillis,
                    pendingIntent);
        } catch (Exception e) {
            AppLogger.info("performStartingService, Exception has been thrown", e);
        }
    }

    public static void stop(Context context) {
        if (isRunning()) {
            AppLogger.info("Stop foreground service");

            if (context != null)
            {
                Intent foregroundIntent = new Intent(context, ForegroundServiceTargetO.class);
                foregroundIntent.putExtra(SERVICE_ON, false);
                // Delivered through startService to the same onStartCommand, where the false extra
                // leads to stopForegroundMode.
                context.startService(foregroundIntent);
            }
            else
            {
                AppLogger.error("Failed to stop foreground service - context is null");
                if(ApkInstaller.getInstance().isCrashReportingEnabled()) {
                    Crashlytics.logException(new Exception("Failed to stop foreground service - context is null"));
                }
            }
        }
        else
        {
            AppLogger.info("Do not stop foreground service from background (foreground service isn't alive anyway)");
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId)
    {

       commandExecutor.execute(new Runnable() { // offloading UI thread to background

            @Override
            public void run() {
                if (intent != null) {
                    if (intent.getBooleanExtra(SERVICE_ON, false)) {
                        AppLogger.info("onStartCommand - start");
                        startForegroundMode();
                    } else {
                        AppLogger.info("onStartCommand - stop");
                        stopForegroundMode();
                    }
                } else {
                    //means this is a STICKY retry start.
                    AppLogger.info("Start foreground service from sticky restart");
                    startForegroundMode();
                }
            }
        });

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand with a null intent, which the runnable above treats as start.
        return START_STICKY;
    }

    private void startForegroundMode() {
        if (notification == null) {
            notification = ZaNotificationManager.createForegroundNotification(getApplicationContext());
        }

        // 7 is the notification id; the notification stays attached to the service until
        // stopForeground(true) removes it.
        this.startForeground(7, notification);
        registerConnectivityReceiver();

        ForegroundStateManager.getInstance().setForegroundServiceRunning(true);

        // Set last, so isRunning reports true only once foreground mode and the receiver are in
        // place.
        running = true;
    }

    private void stopForegroundMode() {
        ForegroundStateManager.getInstance().setForegroundServiceRunning(false);
        unregisterConnectivityReceiver();
        stopForeground(true);
        stopSelf();

        running = false;
    }

    private synchronized void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // The receiver object is static and reused; unregisterConnectivityReceiver clears it so
        // the next registration creates a new one.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityChangedReceiver();
        }

        registerReceiver(connectivityReceiver, filter);
    }

    private synchronized void unregisterConnectivityReceiver() {
        // The null check makes repeated calls, from stopForegroundMode and then onDestroy, do
        // nothing after the first.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    public static class RetryReceiver extends BroadcastReceiver {
        /**
         * Retry counter stored in the shared app preferences; it reads as 1 when absent.
         */
        private static final String PREF_NUMBER_OF_RETRIES = "com.velrino.zonealarm.mobilesecurity.services.target26.ForegroundServiceTargetO.RetryReceiver.sp_number_of_retries";
        private static final int OVEROFF_LIMIT = 3;

        @Override
        public void onReceive(Context context, Intent intent) {

            SharedPreferences prefs = context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);
            // Trace: the first alarm reads 1, logs retry #1 and stores 2, and retries #2 and #3
            // follow on the alarms that each start call arms. The fourth alarm reads 4, exceeds
            // OVEROFF_LIMIT and resets the count to 1, so at most three relaunches happen.
            int retry = prefs.getInt(PREF_NUMBER_OF_RETRIES, 1);

            // A running service leaves the count unchanged here; onDestroy resets it later.
            if (ForegroundServiceTargetO.isRunning()) {
                AppLogger.info("Foreground service is alive - stop retry starting the service");
            }
            else {
                if (FeatureFlags.getInstance().isBackgroundLaunchEnabled()) {
                    if(retry <= OVEROFF_LIMIT)
                    {
                        AppLogger.info("Retry starting foreground service. Retry #" + retry);
                        ++retry;
                        prefs.edit().putInt(PREF_NUMBER_OF_RETRIES, retry).commit();
                        ForegroundServiceTargetO.start(context);
                    }
                    else {
                        AppLogger.info("Stop retry starting the service - to many fails");
                        resetRetryCount(null, prefs);
                    }
                } else {
                    AppLogger.info("Stop retry starting the service - start from background isn't supported (ff false)");
                }
            }
        }

        /**
         * prefs takes precedence over context; with both null nothing is written.
         */
        private static void resetRetryCount(Context context, SharedPreferences prefs) {
            if (prefs != null) {
                prefs.edit().putInt(PREF_NUMBER_OF_RETRIES, 1).commit();
            }
            else if (context != null) {
                SharedPreferences prefs1 = context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);
                prefs1.edit().putInt(PREF_NUMBER_OF_RETRIES, 1).commit();
            }
        }
    }
}
