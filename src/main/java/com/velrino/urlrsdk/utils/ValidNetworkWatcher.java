/*
 * Watches for a usable network. On attach it registers for CONNECTIVITY_ACTION broadcasts and
 * schedules a probe of the active network after 30 s, and the probe repeats every 5 s until a
 * network qualifies. Broadcasts and probes both go through checkNetwork, which rejects null, VPN,
 * Bluetooth, non-connected and P2P WiFi networks. On the first accepted network it detaches, which
 * unregisters the receiver and cancels pending probes, and then posts a listener notification to
 * the main thread after 500 ms. The scheduler's registered flag guards against double
 * registration, and nothing here clears its scheduled flag, so each watcher posts at most one
 * notification.
 */
package com.velrino.urlrsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.utils.Utils;

import java.util.concurrent.TimeUnit;

/**
 * Listens to connectivity change broadcasts and periodically checks the active network
 * until a connected network that is not VPN, Bluetooth or P2P WiFi is found.
 */
public class ValidNetworkWatcher extends BroadcastReceiver implements ContextLifecycle {

    /**
     * A static handler on the main looper, shared by every watcher, so listeners are notified on
     * the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final NetworkAvailabilityNotifier listeners;
    private final DelayedTaskQueue scheduler;

    private final Runnable probeTask = new Runnable() {
        @Override
        public void run() {
            // Uses the application context because the probe runs outside any broadcast.
            Context ctx = ContextHolder.getAppContext();

            try {
                ConnectivityManager cm = (ConnectivityManager)
                        ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Returns on success without rescheduling, which ends the loop.
                if (checkNetwork(ctx, "wifiMonitor", cm.getActiveNetworkInfo()))
                    return;
            } catch (Throwable t) {
                // Any failure, including a NullPointerException from a null ConnectivityManager,
                // also ends probing for good because nothing is rescheduled.
                UrlReputationSdk.LogW("ValidNetworkWatcher", "wifiMonitor: " + t.toString());
                return;
            }

            // No valid network yet, so the probe retries in 5 s until it succeeds, fails, or
            // onDetach cancels it.
            scheduler.scheduleDelayed(probeTask, TimeUnit.SECONDS.toMillis(5));
        }
    };

    /**
     * @param listener reference to the network listener
     */
    public ValidNetworkWatcher(NetworkAvailabilityNotifier.NetworkAvailabilityListener listener) {
        this.listeners = new NetworkAvailabilityNotifier();
        this.scheduler = new DelayedTaskQueue();

        listeners.addListener(listener);
    }

    /**
     * Notifies the registered listeners.
     */
    public static void trigger(ValidNetworkWatcher receiver) {
        receiver.notifyListeners();
    }

    private void notifyListeners() {
        listeners.notifyListeners();
    }

    private boolean checkNetwork(Context context, String logPrefix, NetworkInfo networkInfo) {
        // Shares the lock with onAttach and onDetach, so a check can't interleave with registering
        // or unregistering.
        synchronized (this) {
            // Check that the network is connected
            if (networkInfo == null ||
                    networkInfo.getType() == ConnectivityManager.TYPE_VPN ||
                    networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH ||
                    !networkInfo.isConnectedOrConnecting()) {
                return false;
            }

            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                UrlReputationSdk.LogW("ValidNetworkWatcher", "onReceive: failed to get ConnectivityManager");
                return false;
            }

            // Check if it's a P2P connection, and ignore it
            if (Utils.isP2PWifiConnection(cm, networkInfo))
                return false;

            UrlReputationSdk.LogD("ValidNetworkWatcher", logPrefix + ": valid network detected");

            // The nested onDetach takes the same monitor again, which Java allows because monitors
            // are reentrant.
            onDetach(ContextHolder.getAppContext());

            // getAndSet lets only the first accepting check post. If a broadcast and a probe both
            // accept, the first sees false and posts, and the second sees true and skips.
            if (!scheduler.scheduled.getAndSet(true)) {
                mainHandler.postDelayed(() -> trigger(this), 500);
            }

            return true;
        }
    }

    @Override // ContextLifecycle
    public void onAttach(Context context) {
        synchronized (this) {
            // A second onAttach while registered does nothing, so the receiver and probe are not
            // added twice.
            if (!scheduler.registered.getAndSet(true)) {
                try {
                    ContextHolder.registerReceiverCompat(
                            context,
                            this,
                            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                            true);
                } catch (Throwable t) {
                }

                // Scheduled even when registration threw, so the probe still works as a fallback.
                scheduler.scheduleDelayed(probeTask, TimeUnit.SECONDS.toMillis(30));
            }
        }
    }

    @Override // ContextLifecycle
    public void onDetach(Context context) {
        synchronized (this) {
            // Calling onDetach when not registered is a no-op.
            if (scheduler.registered.get()) {
                scheduler.cancelPending();

                try {
                    context.unregisterReceiver(this);
                } catch (Throwable t) {
                }

                scheduler.registered.set(false);

                UrlReputationSdk.LogV("ValidNetworkWatcher", "unregistered");
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        UrlReputationSdk.LogD("ValidNetworkWatcher", "got: " + Utils.bundle2String(intent.getExtras()));

        // The extra can be absent; checkNetwork treats a null NetworkInfo as invalid.
        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        checkNetwork(context, "onReceive", networkInfo);
    }

}
