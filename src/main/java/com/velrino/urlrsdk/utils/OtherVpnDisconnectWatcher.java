/*
 * Watches for a VPN dropping and, when it does, stops watching and fires one restart. onAttach
 * registers this receiver for CONNECTIVITY_ACTION and queues checkTask for 30 s; both checkTask
 * and onReceive test NetworkUtils2.isVpnConnected, and checkTask requeues itself every 5 s while a
 * VPN is up. On a disconnect, scheduleRestart calls onDetach, which cancels the queued check and
 * unregisters, then posts OtherVpnRestartTask on the main looper 5 s later. The scheduler's
 * registered flag makes attach and detach idempotent, and every entry point locks on this.
 */
package com.velrino.urlrsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.utils.Utils;

import java.util.concurrent.TimeUnit;

public class OtherVpnDisconnectWatcher extends BroadcastReceiver implements ContextLifecycle {
    public static final long INITIAL_CHECK_DELAY_MS = TimeUnit.SECONDS.toMillis(30);
    public static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(5);

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            Context appContext = ContextHolder.getAppContext();
            if (!NetworkUtils2.isVpnConnected(appContext)) {
                scheduleRestart(appContext);
            } else {
                // Requeues this same Runnable; scheduleDelayed drops the previous post first, so
                // only one check is pending.
                scheduler.scheduleDelayed(this, RETRY_DELAY_MS);
            }
        }
    };
    private final DelayedTaskQueue scheduler = new DelayedTaskQueue();

    public OtherVpnDisconnectWatcher() {}

    public static void startWatchService() {
        ContextHolder.sendBroadcastToApp(new Intent(ContextHolder.getEnterpriseVpnDisconnectedAction()));
    }

    /**
     * The scheduled flag is set here and nothing in this class clears it, so one watcher posts the
     * restart at most once even if several disconnect signals arrive.
     */
    private void scheduleRestart(Context context) {
        synchronized (this) {
            onDetach(context);
            if (!scheduler.scheduled.getAndSet(true)) {
                MAIN_HANDLER.postDelayed(
                        new OtherVpnRestartTask(),
                        RETRY_DELAY_MS
                );
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        synchronized (this) {
            if (!scheduler.registered.getAndSet(true)) {
                try {
                    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    ContextHolder.registerReceiverCompat(context, this, filter, true);
                } catch (Throwable ignored) {}
                // A failed registration is ignored, so the timed check still runs and can catch a
                // disconnect on its own.
                scheduler.scheduleDelayed(checkTask, INITIAL_CHECK_DELAY_MS);
                UrlReputationSdk.LogV("OtherVPNDisconnectWatcher", "registered");
            }
        }
    }
    @Override
    public void onDetach(Context context) {
        synchronized (this) {
            if (scheduler.registered.get()) {
                scheduler.cancelPending();
                try {
                    context.unregisterReceiver(this);
                } catch (Throwable ignored) {}
                scheduler.registered.set(false);
                UrlReputationSdk.LogV("OtherVPNDisconnectWatcher", "unregistered");
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (this) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                UrlReputationSdk.LogD("OtherVPNDisconnectWatcher", "got: " + Utils.bundle2String(intent.getExtras()));
                Context appContext = ContextHolder.getAppContext();
                if (!NetworkUtils2.isVpnConnected(appContext)) {
                    scheduleRestart(appContext);
                }
            }
        }
    }
}
