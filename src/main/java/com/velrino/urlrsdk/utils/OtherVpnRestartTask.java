/*
 * Posted by OtherVpnDisconnectWatcher; running it sends that watcher's disconnect broadcast.
 */
package com.velrino.urlrsdk.utils;

public final class OtherVpnRestartTask implements Runnable {
    @Override
    public final void run() {
        OtherVpnDisconnectWatcher.startWatchService();
    }
}
