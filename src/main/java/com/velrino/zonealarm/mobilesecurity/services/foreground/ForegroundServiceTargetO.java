/*
 * Runs an unbound, sticky Android service that registers a connectivity-change receiver when
 * created and moves itself to the foreground with a notification. It does this either in onCreate
 * or, on Samsung devices, in onStartCommand. A static flag records that the foreground call has
 * happened and is cleared in onDestroy, so other code can check it without a service reference.
 */
package com.velrino.zonealarm.mobilesecurity.services.foreground;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import javax.inject.Inject;

import logging.Logger;

import com.velrino.zonealarm.mobilesecurity.Notifications.ForegroundNotifier;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.receivers.ConnectivityChangedReceiver;

import java.util.Locale;

public class ForegroundServiceTargetO extends Service {

    @Inject
    ForegroundNotifier notificationHelper;

    /**
     * Static, so it reflects the latest instance; it becomes true only after startForeground
     * returns.
     */
    private static boolean foregroundActive = false;
    /**
     * Shared by all instances: it is created on the first registration and reused by later
     * onCreate calls.
     */
    public static ConnectivityChangedReceiver connectivityReceiver;

    private final boolean samsungDevice;
    

    public ForegroundServiceTargetO() {
        // Locale.ROOT makes the lowercase conversion ignore the device language, so the comparison
        // with "samsung" does not depend on locale case rules.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        this.samsungDevice = manufacturer.equals("samsung");
    }

    public static boolean isForegroundActive() {
        return foregroundActive;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ZaApplication) getApplicationContext()).getAppComponent().inject(this); 
        registerConnectivityReceiver();

        // On Samsung devices the service goes to the foreground in onStartCommand instead
        if (!samsungDevice) {
            startForegroundNotification();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        if(samsungDevice) {
            startForegroundNotification();
        }
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // can then run again, which on Samsung repeats the foreground call.
        return START_STICKY;
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityChangedReceiver();
        }
        registerReceiver(connectivityReceiver, filter);
    }  

    private void startForegroundNotification() {
        startForeground(7, notificationHelper.createNotification(getApplicationContext()));
        foregroundActive = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        foregroundActive = false;
        Logger.i("Foreground service has been destroyed");
    }
}
