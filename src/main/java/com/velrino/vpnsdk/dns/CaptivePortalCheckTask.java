/*
 * Runnable that runs ConnectivityReceiver.checkForCaptivePortal for the receiver it holds;
 * ConnectivityReceiver posts it 500 ms after applying a Wi-Fi network.
 */
package com.velrino.vpnsdk.dns;

public final class CaptivePortalCheckTask implements Runnable {
    public final ConnectivityReceiver connectivityReceiver;

    public CaptivePortalCheckTask(ConnectivityReceiver connectivityReceiver) {
        this.connectivityReceiver = connectivityReceiver;
    }

    @Override
    public final void run() {
        ConnectivityReceiver.checkForCaptivePortal(this.connectivityReceiver);
    }
}
