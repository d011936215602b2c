package com.velrino.urlrsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.dns.ConnectivityReceiver;

/**
 * A broadcast receiver that tracks disconnection of enterprise VPNs.
 */
public class EnterpriseVPNDisconnectWatcher extends BroadcastReceiver {
    /**
     * Shared by every instance, and it posts to the main looper, the same thread onReceive runs
     * on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The delayed re-check posted by this receiver that has not run yet, if any. */
    private Runnable pendingCheck;

    // A BroadcastReceiver's 'onReceive' runs on the main thread.

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        UrlReputationSdk.LogD("EnterpriseVPNDisconnectWatcher", "got: " + com.velrino.vpnsdk.utils.Utils.bundle2String(intent.getExtras()));

        NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (info == null) {
            return;
        }

        // Only VPN-type networks matter; changes on any other network never schedule a check.
        if (info.getType() != ConnectivityManager.TYPE_VPN) {
            return;
        }

        // ignore connection events
        if (info.isConnectedOrConnecting()) {
            return;
        }

        // re-check the VPN state after a short delay

        if (pendingCheck != null) {
            mainHandler.removeCallbacks(pendingCheck);
        }
        pendingCheck = new Runnable() {
            @Override
            public void run() {
                // Runs one second after a VPN went down, so the state is read again rather than
                // taken from this one event. It uses the SDK's context, not the one passed to
                // onReceive.
                Context context = ContextHolder.getAppContext();
                boolean sdkVpnStillConnected = NetworkUtils2.isVpnConnected(context);
                // While a VPN is still active nothing happens and the receiver stays registered.
                // Otherwise it unregisters before broadcasting, so later connectivity changes no
                // longer reach it.
                if (!sdkVpnStillConnected) {
                    // stop listening
                    context.unregisterReceiver(EnterpriseVPNDisconnectWatcher.this);

                    context.sendBroadcast(new Intent(ContextHolder.getEnterpriseVpnDisconnectedAction()));
                }
            }
        };
        mainHandler.postDelayed(pendingCheck, 1000L);
    }
}
