package com.velrino.urlrsdk.utils;

/**
 * Sends the restart intent through OtherVpnDisconnectWatcher2 when run.
 */
public final class ServiceRestartTask implements Runnable {
    @Override
    public final void run() {
        OtherVpnDisconnectWatcher2.sendRestartIntent();
    }
}
