/*
 * Creates one NetworkWatcher lazily and hands it out. Creation is posted to the main thread, and
 * the caller blocks on a ConditionVariable until initWatcher opens it.
 */
package com.velrino.vpnsdk.dns;

import android.os.Build;
import android.os.ConditionVariable;
import com.velrino.vpnsdk.utils.ThreadUtils;
import vpn.NetworkStateListener;

public class WatcherProvider {
    private NetworkWatcher watcher = null;
    private final Object lock = new Object();

    /**
     * The listener is used only when the watcher is first created. Later calls return the existing
     * watcher without adding their own listener.
     */
    public NetworkWatcher getWatcher(NetworkStateListener networkStateListener) {
        synchronized (lock) {
            if (null == watcher) {
                ConditionVariable latch = new ConditionVariable();
                ThreadUtils.runOnMainThread(new InitWatcherTask(this, networkStateListener, latch));
                latch.block();
            }
            return watcher;
        }
    }

    public static void initWatcher(WatcherProvider provider, NetworkStateListener networkStateListener,
                                   ConditionVariable latch) {
        // API 28 and above gets the callback-based NetworkWatcher29, and older releases get
        // ConnectivityReceiver.
        if (Build.VERSION.SDK_INT >= 28) // Android 9
            provider.watcher = new NetworkWatcher29(networkStateListener);
        else
            provider.watcher = new ConnectivityReceiver(networkStateListener);
        latch.open();
    }
}
