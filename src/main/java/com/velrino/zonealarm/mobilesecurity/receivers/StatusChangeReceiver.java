/*
 * Handles status broadcasts by injecting its dependencies and raising a new-malicious-app alert
 * only while the app is in the background. On every broadcast with a context it then records scan
 * results asynchronously and posts the root and malware apps notifications. A null context stops
 * it before injection.
 */
package com.velrino.zonealarm.mobilesecurity.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.obvetro.Flavorable;
import app.core.AlertedAppsStore;
import app.core.ForegroundObserver;
import app.notifications.MalwareAppsNotification;
import app.notifications.RootNotification;
import app.notifications.ZaNotificationManager;
import app.storage.EventDatabase;

import app.apps.AppsStore;

import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import app.log.Logger;

/**
 * Broadcast Receiver for Status related updates
 */

public class StatusChangeReceiver extends BroadcastReceiver {
    ZaNotificationManager eventBus;
    ForegroundObserver foregroundState;

    Flavorable stateMonitor;
    AlertedAppsStore alertStore;
    EventDatabase scanScheduler;
    AppsStore appsStore;
    InstalledAppsHelper appRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before the cast and the injection, since both need the context.
        if (context == null) {
            Logger.error("context is null for StatusChangeReceiver");
            return;
        }

        ZaApplication appContext = (ZaApplication) context.getApplicationContext();
        appContext.getZaComponent().injectStatusChangeReceiver(this);

        Logger.info("StatusChangeReceiver received (foreground = " + foregroundState.isInForeground() + ")");
        // In the foreground no alert is raised, but the three calls below still run.
        if (foregroundState.isInBackground()) {
            alertStore.notifyNewMaliciousApp(1, "StatusChangeReceiver");
        }
        scanScheduler.recordScanResultsAsync(1);
        eventBus.handleAction(new RootNotification(1));
        eventBus.handleAction(new MalwareAppsNotification(appsStore, appRepository));
    }
}
