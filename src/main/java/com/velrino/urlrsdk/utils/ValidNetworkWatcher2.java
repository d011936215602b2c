/*
 * Waits for the device to have a usable active network and then tells its listener. onAttach
 * registers this object as the default-network callback and starts a poll that first runs after 30
 * seconds and then every 5 seconds. The capability, link-property and loss callbacks run the same
 * check. A check that finds an active network other than a Wi-Fi peer-to-peer one detaches the
 * watcher. If the scheduled flag was not yet set, it also posts RecheckRunnable, which half a
 * second later on the main thread makes the NetworkAvailabilityNotifier call its listeners.
 */
package com.velrino.urlrsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.util.concurrent.TimeUnit;

public class ValidNetworkWatcher2 extends ConnectivityManager.NetworkCallback implements ContextLifecycle {
    /**
     * The handler is built on the main looper, so the listener notification posted through it runs
     * on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Polls for a valid network every 5 seconds until one is found
    private final Runnable wifiMonitorTask = new Runnable() {
        @Override
        public void run() {
            ContextHolder.getAppContext();
            // A failed check reschedules this same task, so polling stops only once a check
            // succeeds or onDetach cancels pending tasks.
            if (!ValidNetworkWatcher2.this.checkValidNetwork("wifiMonitor")) {
                ValidNetworkWatcher2.this.watchdogTimer.scheduleDelayed(ValidNetworkWatcher2.this.wifiMonitorTask, TimeUnit.SECONDS.toMillis(5));
            }
        }
    };
    private final NetworkAvailabilityNotifier networkProbe;
    /**
     * Besides running delayed tasks, it carries two flags: registered records whether the callback
     * is registered, and scheduled records whether the recheck has been posted.
     */
    private final DelayedTaskQueue watchdogTimer;

    public ValidNetworkWatcher2(NetworkAvailabilityNotifier.NetworkAvailabilityListener callback) {
        NetworkAvailabilityNotifier networkAvailabilityNotifier = new NetworkAvailabilityNotifier();
        this.networkProbe = networkAvailabilityNotifier;
        this.watchdogTimer = new DelayedTaskQueue();
        // The listener is added once, at construction; runProbe notifies it later.
        networkAvailabilityNotifier.addListener(callback);
    }

    public static void runProbe(ValidNetworkWatcher2 self) {
        self.networkProbe.notifyListeners();
    }

    private boolean checkValidNetwork(String tag) {
        synchronized (this) {
            try {
                ConnectivityManager cm = NetworkUtils.getConnectivityManager(null);
                // Only the currently active network is examined. With no active network the method
                // returns false, so polling continues.
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    // A Wi-Fi peer-to-peer network does not count as valid.
                    if (NetworkUtils.isP2PWifi(network)) {
                        return false;
                    }
                    NetworkUtils.logNetworkDetails("ValidNetworkWatcher29", tag, network, null, null);
                    // This is called while the lock is still held. Java monitors are reentrant, so
                    // the nested synchronized blocks in onValidNetworkDetected and onDetach do not
                    // deadlock.
                    onValidNetworkDetected(ContextHolder.getAppContext(), tag);
                    return true;
                }
            } catch (Throwable ignore) {
                // Any exception counts as no valid network, so a throwing ConnectivityManager
                // leads to another poll instead of a crash.
                return false;
            }
        }
        return false;
    }

    private void onValidNetworkDetected(Context ctx, String reason) {
        synchronized (this) {
            UrlReputationSdk.LogD("ValidNetworkWatcher29", reason + ": valid network detected");
            // Detaching first cancels the poll and unregisters the callback, so no further checks
            // start after a network is found.
            onDetach(ctx);
            // getAndSet(true) lets only a caller that finds the flag false post the recheck. So
            // repeated detections post no further notifications while the flag stays set.
            if (!this.watchdogTimer.scheduled.getAndSet(true)) {
                mainHandler.postDelayed(new RecheckRunnable(this), 500L);
            }
        }
    }

    @Override // com.velrino.urlrsdk.utils.ContextLifecycle
    public void onAttach(Context ctx) {
        synchronized (this) {
            // getAndSet turns repeated onAttach calls into no-ops until onDetach clears the flag,
            // so the callback is never registered twice.
            if (this.watchdogTimer.registered.getAndSet(true)) {
                return;
            }
            try {
                // The system reports the current default network to a newly registered callback.
                // Those callbacks each run checkValidNetwork and wait on this object's lock until
                // onAttach finishes.
                NetworkUtils.getConnectivityManager(ctx).registerDefaultNetworkCallback(this);
            } catch (Throwable t) {
                UrlReputationSdk.LogE("ValidNetworkWatcher29", "startWatchNetwork: " + t);
            }
            // The poll is scheduled even if registration threw, so polling alone can still find a
            // network.
            this.watchdogTimer.scheduleDelayed(this.wifiMonitorTask, TimeUnit.SECONDS.toMillis(30L));
            UrlReputationSdk.LogV("ValidNetworkWatcher29", "registered");
        }
    }

    @Override // com.velrino.urlrsdk.utils.ContextLifecycle
    public void onDetach(Context ctx) {
        synchronized (this) {
            // Returns early when not registered, so repeated calls do nothing.
            if (!this.watchdogTimer.registered.get()) {
                return;
            }
            this.watchdogTimer.cancelPending();
            try {
                NetworkUtils.getConnectivityManager(ctx).unregisterNetworkCallback(this);
            } catch (Throwable t) {
                UrlReputationSdk.LogE("ValidNetworkWatcher29", "stopWatchingNetwork: " + t);
            }
            // The flag is cleared even if unregistering threw, so a later onAttach registers
            // again.
            this.watchdogTimer.registered.set(false);
            UrlReputationSdk.LogV("ValidNetworkWatcher29", "unregistered");
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        try {
            checkValidNetwork("onCapabilitiesChanged");
        } catch (Throwable t) {
            UrlReputationSdk.LogW("ValidNetworkWatcher29", "onCapabilitiesChanged: " + t.toString());
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        try {
            checkValidNetwork("onLinkPropertiesChanged");
        } catch (Throwable t) {
            UrlReputationSdk.LogW("ValidNetworkWatcher29", "onLinkPropertiesChanged: " + t.toString());
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onLost(Network network) {
        try {
            // Losing one network still runs a check, since another network may now be active.
            checkValidNetwork("onLost");
        } catch (Throwable t) {
            UrlReputationSdk.LogW("ValidNetworkWatcher29", "onLost: " + t.toString());
        }
    }
}
