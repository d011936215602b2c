/*
 * Watches connectivity-change broadcasts for a move off a P2P Wi-Fi network. A disconnect
 * broadcast is ignored. Detection happens when a network that is connected or connecting is
 * reported and Utils.isP2PWifiConnection does not classify it as P2P. At that point the receiver
 * unregisters itself from the application context and notifies every registered listener.
 * Listeners sit in a set whose own monitor guards both adding and notifying, and the constructor
 * registers the first one.
 */
package com.velrino.urlrsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.dns.ConnectivityReceiver;
import com.velrino.vpnsdk.utils.Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * A broadcast receiver that tracks disconnection of P2P Wi-Fi Networks.
 */
public class P2PWifiDisconnectWatcher extends BroadcastReceiver {

    public interface WifiDisconnectListener {
        void onP2PWifiDisconnected();
    }

    /**
     * Because this is a HashSet, registering the same listener twice keeps one entry, so it is
     * notified once.
     */
    private final Set<WifiDisconnectListener> listeners = new HashSet<WifiDisconnectListener>();

    public P2PWifiDisconnectWatcher(WifiDisconnectListener listener) {
        addListener(listener);
    }

    void addListener(WifiDisconnectListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * The lock is held for the whole loop, so a concurrent addListener from another thread waits
     * until every listener has been called.
     */
    private void notifyListeners() {
        synchronized (listeners) {
            for (WifiDisconnectListener listener : listeners) {
                try {
                    // A failing listener is swallowed so that the listeners after it in the
                    // iteration still get called.
                    listener.onP2PWifiDisconnected();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    // A BroadcastReceiver's 'onReceive' runs on the main thread.

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        UrlReputationSdk.LogD("P2PWifiDisconnectWatcher", "got: " + Utils.bundle2String(intent.getExtras()));

        NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (info == null) {
            return;
        }

        // ignore disconnect events
        if (!info.isConnectedOrConnecting()) {
            // A disconnect is not enough to tell that P2P Wi-Fi is gone; detection waits for the
            // next connect event and inspects the network that came up.
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            UrlReputationSdk.LogW("P2PWifiDisconnectWatcher", "onReceive: failed to get ConnectivityManager");
            return;
        }

        // The newly connected network is still P2P Wi-Fi, so the receiver stays registered and
        // keeps waiting.
        if (Utils.isP2PWifiConnection(connectivityManager, info)) {
            return;
        }

        UrlReputationSdk.LogW("P2PWifiDisconnectWatcher", "onReceive: P2P disconnect detected");

        // stop listening
        ContextHolder.getAppContext().unregisterReceiver(this);

        // notify listeners
        notifyListeners();
    }
}
