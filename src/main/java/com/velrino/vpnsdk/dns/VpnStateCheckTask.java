/*
 * Runnable that calls NetworkWatcher29.checkCaptivePortal for the watcher captured at
 * construction.
 */
package com.velrino.vpnsdk.dns;

public final class VpnStateCheckTask implements Runnable {
    public final NetworkWatcher29 watcher;

    public VpnStateCheckTask(NetworkWatcher29 networkWatcher29) {
        this.watcher = networkWatcher29;
    }

    @Override
    public final void run() {
        NetworkWatcher29.checkCaptivePortal(this.watcher);
    }
}
