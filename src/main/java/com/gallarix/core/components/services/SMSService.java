/*
 * Keeps an SMS content observer registered on the conversations provider while the service runs,
 * and lets start intents request scans. onStartCommand lazily runs initializeService. That call
 * obtains the ContentResolver, builds the SmsContentObserver around the injected SmsHandler, and
 * registers it when SMS permission is granted. The initialized flag stops this from repeating on
 * later starts. onDestroy clears the flag and unregisters the observer, and onTaskRemoved
 * schedules a one-second alarm that starts the service again.
 */
package com.gallarix.core.components.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import com.gallarix.core.common.persistence.PersistenceManager;
import app.log.Logger;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.injection.InjectionService;
import com.gallarix.core.sms.SmsContentObserver;
import com.gallarix.core.sms.SmsHandler;

public class SMSService extends InjectionService {

    SmsHandler smsHandler;
    AlarmManager alarmManager;
    PersistenceManager preferences;
    Utils utils;
    private ContentResolver contentResolver;
    private SmsContentObserver smsObserver;
    /**
     * Cleared by resetService so the next onStartCommand runs registration again.
     */
    private boolean initialized;

    private void initializeDependencies() {
        Logger.trace("initializeDependencies");

        // If either field is null both are recreated; after resetService both stay set, so
        // re-initialization reuses the existing observer.
        if (!areDependenciesReady()) {
            initializeContentResolver();
            initializeSmsObserver();
        }
    }

    private boolean areDependenciesReady() {
        return contentResolver != null && smsObserver != null;
    }

    private void registerSmsObserver() {
        Logger.trace("registerSMSContentObserver");
        try {

            // The double negative means registration happens only when permission is granted. Any
            // exception is logged rather than thrown, leaving the service running without a
            // registered observer.
            if (!utils.isSMSPermissionNotGranted()) {
                Uri smsInbox = Uri.parse("content://mms-sms/conversations");
                contentResolver.registerContentObserver(smsInbox, true, smsObserver);
            } else {
                Logger.warn("Cannot register for SMS - NO PERMISSIONS");
            }
        } catch (Exception e) {
            Logger.error("Error while register for SMS", e);
        }
    }

    private void unregisterSmsObserver() {
        // contentResolver is non-null whenever smsObserver is, because initializeDependencies sets
        // the resolver first.
        if (smsObserver != null) {
            contentResolver.unregisterContentObserver(smsObserver);
        }
    }

    protected void triggerScan(boolean periodic) {
        smsObserver.scan(periodic);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    protected void initializeSmsObserver() {
        Logger.trace("initializeSMSObserver");
        Handler handler = new Handler();
        this.smsObserver = new SmsContentObserver(handler, smsHandler);
        // An immediate non-periodic scan runs only if a previous scan time above zero has been
        // recorded.
        if (preferences.getLastScanTime() > 0L) {
            triggerScan(false);
        }
    }

    protected void initializeContentResolver() {
        Logger.trace("initializeDependencies");
        contentResolver = getContentResolver();
    }

    protected void resetService() {
        initialized = false;
        unregisterSmsObserver();
    }

    protected void scheduleRestart() {
        Logger.debug("registerSMSContentObserver");
        Intent restartService = new Intent(this, SMSService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, restartService, 0);

        long currentTimeMillis = System.currentTimeMillis();
        // RTC_WAKEUP one second ahead, e.g. now = 10,000 ms fires at 11,000 ms, delivering the
        // PendingIntent that starts this service.
        alarmManager.set(AlarmManager.RTC_WAKEUP, currentTimeMillis + 1000L, pendingIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("onDestroy");
        resetService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("onStartCommand");

        if (!initialized) {
            initializeService();
        }
        // A null intent, as on a sticky restart, skips scanning. Both extras default to false, so
        // a scan runs only when SCAN_SMS_MESSAGES is true, with PERIODIC_SCAN_SMS_MESSAGES
        // choosing periodic mode.
        if (intent != null) {
            boolean scanSmsMessages = intent.getBooleanExtra("SCAN_SMS_MESSAGES", false);
            boolean periodicSmsScan = intent.getBooleanExtra("PERIODIC_SCAN_SMS_MESSAGES", false);
            if (scanSmsMessages) {
                triggerScan(periodicSmsScan);
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        scheduleRestart();
    }

    protected void initializeService() {
        Logger.debug("initializeService");

        initializeDependencies();
        registerSmsObserver();
        // Set even when permission was missing and nothing was registered, so registration is not
        // retried until resetService clears the flag.
        initialized = true;
    }
}
