/*
 * Runnable that ValidNetworkWatcher2 posts after it sees a valid network; running it makes the
 * watcher notify its network-availability listeners.
 */
package com.velrino.urlrsdk.utils;

public final class RecheckRunnable implements Runnable {
    public final ValidNetworkWatcher2 owner;

    public RecheckRunnable(ValidNetworkWatcher2 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ValidNetworkWatcher2.runProbe(this.owner);
    }
}
