/*
 * Abstract base that a subclass completes with the notification, its id and the start callbacks.
 * start() asks the system to run ForegroundService in the foreground unless a guard or the
 * service's running flag stops it. It reports the outcome through onStarted or onStartFailed with
 * true, while ForegroundService reports its own startForeground outcome through the same callbacks
 * with false.
 */
package com.velrino.shared.lifecycle.foreground;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import app.logging3.Logger;

public abstract class ForegroundHandler {

    private final Context context;

    public ForegroundHandler(Context context) {
        this.context = context;
    }

    public abstract Notification buildNotification();

    public abstract boolean isRegistered();

    public abstract void onStartFailed(boolean z, Exception exception);

    public abstract void onStarted(boolean z);

    public abstract int getNotificationId();

    protected final Context getContext() {
        return this.context;
    }

    public final Intent createIntent() {
        return new Intent(this.context, ForegroundService.class);
    }

    public final void start() {
        if (isRegistered()) {
            Logger.info$default(Logger.INSTANCE, "FRGS", "not registered", null, 4, null);
            return;
        }
        // The flag is set in ForegroundService.onCreate and cleared in onDestroy, so a second
        // start while the service is alive does nothing.
        if (ForegroundService.Companion.isRunning()) {
            Logger.info$default(Logger.INSTANCE, "FRGS", "foreground service is already running", null, 4, null);
            return;
        }
        try {
            this.context.startForegroundService(createIntent());
            // Here true only means startForegroundService did not throw; the notification itself
            // is posted later by the service.
            onStarted(true);
        } catch (Exception e) {
            onStartFailed(true, e);
        }
    }
}
