/*
 * Runnable posted by ConnectivityReceiver one second after it accepts a new active network. run
 * calls handleConnectivityChange with the receiver, context and ConnectivityManager captured at
 * that time, and that method then either stops watching or applies the network state.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityCheckTask implements Runnable {
    public final ConnectivityReceiver receiver;
    public final Context context;
    public final ConnectivityManager connectivityManager;

    public ConnectivityCheckTask(ConnectivityReceiver connectivityReceiver, Context context, ConnectivityManager connectivityManager) {
        this.receiver = connectivityReceiver;
        this.context = context;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final void run() {
        ConnectivityReceiver.handleConnectivityChange(this.receiver, this.context, this.connectivityManager);
    }
}
