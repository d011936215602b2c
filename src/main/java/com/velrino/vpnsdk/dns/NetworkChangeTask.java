/*
 * Runnable holding a NetworkWatcher29 and a Network; run hands both to
 * NetworkWatcher29.dispatchLost, so that handling can be posted instead of run inline.
 */
package com.velrino.vpnsdk.dns;

import android.net.Network;

public final class NetworkChangeTask implements Runnable {
    public final NetworkWatcher29 watcher;
    public final Network network;

    public NetworkChangeTask(NetworkWatcher29 networkWatcher29, Network network) {
        this.watcher = networkWatcher29;
        this.network = network;
    }

    @Override
    public final void run() {
        NetworkWatcher29.dispatchLost(this.watcher, this.network);
    }
}
