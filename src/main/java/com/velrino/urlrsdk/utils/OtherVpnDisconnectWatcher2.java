/*
 * Watches for a VPN going away and then asks for a service restart. onAttach registers this object
 * as the default-network callback and starts a polling runnable. The poll and onLost both test
 * NetworkUtils2.isVpnConnected, and the poll re-arms itself every RETRY_DELAY_MS while that stays
 * true. When it turns false, scheduleRetry detaches and posts a ServiceRestartTask on the main
 * thread. The registered and scheduled flags in the shared DelayedTaskQueue, changed under this
 * object's lock, keep registration and the restart post from repeating.
 */
package com.velrino.urlrsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.velrino.urlrsdk.UrlReputationSdk;

public class OtherVpnDisconnectWatcher2 extends ConnectivityManager.NetworkCallback implements ContextLifecycle {
    /**
     * Shared by all instances, so restart tasks posted here run on the main thread whichever
     * thread noticed the loss.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final DelayedTaskQueue state = new DelayedTaskQueue();

    // Re-checks the VPN state and keeps polling while it is still connected
    private final Runnable watchRunnable = new Runnable() {
        @Override
        public void run() {
            Context context = ContextHolder.getAppContext();
            if (!NetworkUtils2.isVpnConnected(context)) {
                scheduleRetry(context);
            } else {
                state.scheduleDelayed(watchRunnable, OtherVpnDisconnectWatcher.RETRY_DELAY_MS);
            }
        }
    };

    /**
     * Broadcasts the action from ContextHolder.getEnterpriseVpnDisconnectedAction to the app;
     * nothing in this class calls it.
     */
    public static void sendRestartIntent() {
        ContextHolder.sendBroadcastToApp(new Intent(ContextHolder.getEnterpriseVpnDisconnectedAction()));
    }

    private void scheduleRetry(Context context) {
        synchronized (this) {
            // Detaching first cancels the pending poll and unregisters the callback, so no further
            // checks run alongside the pending restart.
            onDetach(context);
            // getAndSet lets only the caller that flips the flag from false post the restart;
            // later losses while it is true post nothing.
            if (!state.scheduled.getAndSet(true)) {
                MAIN_HANDLER.postDelayed(new ServiceRestartTask(), OtherVpnDisconnectWatcher.RETRY_DELAY_MS);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        synchronized (this) {
            if (!state.registered.getAndSet(true)) {
                try {
                    NetworkUtils.getConnectivityManager(context).registerDefaultNetworkCallback(this);
                } catch (Throwable ex) {
                    UrlReputationSdk.LogE("OtherVPNDisconnectWatcher29", "startWatchNetwork: " + ex);
                }
                // Scheduled outside the try, so polling starts after INITIAL_CHECK_DELAY_MS even
                // when registering the callback threw.
                state.scheduleDelayed(watchRunnable, OtherVpnDisconnectWatcher.INITIAL_CHECK_DELAY_MS);
                UrlReputationSdk.LogV("OtherVPNDisconnectWatcher29", "registered");
            }
        }
    }

    @Override
    public void onDetach(Context context) {
        synchronized (this) {
            if (state.registered.get()) {
                state.cancelPending();
                try {
                    NetworkUtils.getConnectivityManager(context).unregisterNetworkCallback(this);
                } catch (Throwable ex) {
                    UrlReputationSdk.LogE("OtherVPNDisconnectWatcher29", "stopWatchingNetwork: " + ex);
                }
                // Cleared even when unregistering threw, so a later onAttach registers again.
                state.registered.set(false);
                UrlReputationSdk.LogV("OtherVPNDisconnectWatcher29", "unregistered");
            }
        }
    }

    @Override
    public void onLost(Network network) {
        UrlReputationSdk.LogD("OtherVPNDisconnectWatcher29", "onLost " + network);
        Context context = ContextHolder.getAppContext();
        if (NetworkUtils2.isVpnConnected(context)) {
            return;
        }
        scheduleRetry(context);
    }
}
