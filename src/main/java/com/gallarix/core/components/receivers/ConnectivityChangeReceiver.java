package com.gallarix.core.components.receivers;

import android.content.Context;
import android.content.Intent;

import app.receivers.PackageUpdateListener;
import connectivity.NetworkChangeDebouncer;
import receiver.CoreBroadcastReceiver;

/**
 * Hands each connectivity broadcast to the debouncer, which runs the connectivity handling once
 * the network has settled.
 */
public class ConnectivityChangeReceiver extends CoreBroadcastReceiver {
    NetworkChangeDebouncer connectivityHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityHandler == null) {
            PackageUpdateListener listener = getUpdateListener();
            if (listener == null) {
                return;
            }
            listener.injectConnectivity(this);
        }
        connectivityHandler.onNetworkEvent();
    }
}
