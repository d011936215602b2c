/*
 * Keeps an SMS/MMS content observer registered while this sticky service runs. Each start command
 * hands the service and intent to an ObserverTask on a new thread and returns START_STICKY so the
 * system restarts the service after killing it; initializeService must create the resolver and
 * observer before registering, and onDestroy unregisters only when both exist.
 */
package com.velrino.zonealarm.mobilesecurity.sms;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;

public class SmsStickyObserverHolder extends Service {

    private static final String TAG = SmsStickyObserverHolder.class.getSimpleName();
    private ContentResolver resolver;

    private SmsObserver observer;

    private boolean hasDependencies() {
        return resolver != null && observer != null;
    }

    /**
     * Rebuilds both dependencies when either is missing; the resolver comes first because the
     * observer is built with it.
     */
    private void setUpDependencies() {
        AppLogger.debug("initializeDependencies");

        if (!hasDependencies()) {
            initResolver();
            createObserver();
        }
    }

    private void registerObserver() {
        AppLogger.debug("registerSMSContentObserver");
        Uri smsUri = Uri.parse("content://mms-sms/conversations");
        // Passing true also delivers changes under descendant URIs of conversations.
        resolver.registerContentObserver(smsUri, true, observer);
    }

    private void unregisterObserver() {
        if (hasDependencies()) {
            resolver.unregisterContentObserver(observer);
        }
    }

    protected void tearDown() {
        unregisterObserver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected void initResolver() {
        AppLogger.debug("initializeDependencies");
        resolver = getContentResolver();
    }

    protected void createObserver() {
        AppLogger.debug("initializeSMSObserver");
        observer = new SmsObserver(getApplicationContext(), resolver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.info(TAG + " - onStartCommand");
        new Thread(new ObserverTask(this, intent)).start();
        return START_STICKY;
    }

    protected void initializeService() {
        AppLogger.info("initializeService");
        setUpDependencies();
        registerObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.info(TAG + " - onDestroy");
        tearDown();
    }

}
