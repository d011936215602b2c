/*
 * Wraps an installation receiver and an AppChanges handler so that
 * AppInstallationChangeReceiver.saveChangeSet can be deferred to whatever runs this Runnable;
 * run() passes both stored fields to it unchanged.
 */
package app.receiver.util;

import app.protect.AppChanges;

import com.velrino.zonealarm.mobilesecurity.receivers.AppInstallationChangeReceiver;

public final class AppInstallationRunnable implements Runnable {
    public final AppInstallationChangeReceiver receiver;
    public final AppChanges handler;

    public AppInstallationRunnable(AppInstallationChangeReceiver receiver, AppChanges handler) {
        this.receiver = receiver;
        this.handler = handler;
    }

    @Override
    public final void run() {
        AppInstallationChangeReceiver.saveChangeSet(this.receiver, this.handler);
    }
}
