/*
 * Android service that, once created, injects its ForegroundHandler and promotes itself to the
 * foreground with the handler's notification. On most devices this happens in onCreate. When the
 * manufacturer is samsung it happens in onStartCommand instead, on every start command. A static
 * volatile flag, set in onCreate and cleared in onDestroy, lets ForegroundHandler.start skip a
 * second start. Binding is refused by returning null, and START_STICKY asks the system to recreate
 * the service after it is killed.
 */
package com.velrino.shared.lifecycle.foreground;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;

import java.util.Locale;

import app.lifecycle.injection.SharedComponentHolder;

import app.logging3.Logger;

public final class ForegroundService extends Service {

    /**
     * Volatile so that callers on other threads see the latest lifecycle update.
     */
    private static volatile boolean running = false;
    public static final Companion Companion = new Companion();
    // On Samsung devices the service goes to the foreground from onStartCommand instead of onCreate.
    private static final boolean isSamsung;

    /**
     * Filled by the injection in onCreate; it must be set before startForegroundNotification runs.
     */
    public ForegroundHandler foregroundHandler;

    static {
        String manufacturer = Build.MANUFACTURER;
        // Locale.ROOT keeps the lowercasing independent of the device language, so the comparison
        // does not change with the user's locale.
        String lowerCase = manufacturer.toLowerCase(Locale.ROOT);
        isSamsung = "samsung".equals(lowerCase);
    }

    public static final boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to come before startForegroundNotification, because getForegroundHandler
        // throws IllegalStateException while the field is still null.
        SharedComponentHolder.INSTANCE.get().inject(this);
        running = true;
        Logger.debug$default(Logger.INSTANCE, "FRGS", "foreground service created", null, 4, null);
        if (isSamsung) {
            return;
        }
        startForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isSamsung) {
            // Runs on every start command here, so each repeated start posts the notification
            // again.
            startForegroundNotification();
        }
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        Logger.debug$default(Logger.INSTANCE, "FRGS", "foreground service destroyed", null, 4, null);
    }

    private final void startForegroundNotification() {
        try {
            ForegroundHandler foregroundHandler = getForegroundHandler();
            // From API 34 a nonzero foreground service type flag is passed; lower API levels get
            // 0.
            ServiceCompat.startForeground(this, foregroundHandler.getNotificationId(), foregroundHandler.buildNotification(), (Build.VERSION.SDK_INT >= 34) ? 1073741824 : 0);
            foregroundHandler.onStarted(false);
        } catch (Exception e) {
            getForegroundHandler().onStartFailed(false, e);
        }
    }

    /**
     * Throws IllegalStateException instead of returning null if injection has not filled the
     * field.
     */
    public final ForegroundHandler getForegroundHandler() {
        ForegroundHandler foregroundHandler = this.foregroundHandler;
        if (foregroundHandler != null) {
            return foregroundHandler;
        }
        throw new IllegalStateException("foregroundHandler has not been initialized");
    }

    /**
     * Static holder that exposes the running flag to ForegroundHandler.
     */
    public static final class Companion {

        private Companion() {
        }

        public final boolean isRunning() {
            return ForegroundService.isRunning();
        }
    }
}
