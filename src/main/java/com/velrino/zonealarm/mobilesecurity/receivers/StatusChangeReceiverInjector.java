/*
 * Static setters that write each dependency straight into a package-private field of
 * StatusChangeReceiver, one setter per field. Values are assigned as given without checks, and
 * onReceive needs foregroundState, alertStore, scanScheduler, eventBus, appsStore and
 * appRepository to be non-null after its injection call.
 */
package com.velrino.zonealarm.mobilesecurity.receivers;

import app.obvetro.Flavorable;
import app.core.AlertedAppsStore;
import app.core.ForegroundObserver;
import app.notifications.ZaNotificationManager;
import app.storage.EventDatabase;

import app.apps.AppsStore;

import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;

public final class StatusChangeReceiverInjector {

    public static void setAlertStore(StatusChangeReceiver receiver, AlertedAppsStore value) {
        receiver.alertStore = value;
    }

    public static void setAppRepository(StatusChangeReceiver receiver, InstalledAppsHelper value) {
        receiver.appRepository = value;
    }

    public static void setAppsStore(StatusChangeReceiver receiver, AppsStore value) {
        receiver.appsStore = value;
    }

    public static void setEventBus(StatusChangeReceiver receiver, ZaNotificationManager value) {
        receiver.eventBus = value;
    }

    public static void setForegroundState(StatusChangeReceiver receiver, ForegroundObserver value) {
        // foregroundState decides in onReceive whether the background alert is raised.
        receiver.foregroundState = value;
    }

    public static void setScanScheduler(StatusChangeReceiver receiver, EventDatabase value) {
        receiver.scanScheduler = value;
    }

    public static void setStateMonitor(StatusChangeReceiver receiver, Flavorable value) {
        receiver.stateMonitor = value;
    }
}
