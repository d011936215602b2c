/*
 * Common contract for the network watchers that WatcherProvider picks by API level: start and stop
 * watching, reset remembered state, and manage listeners.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;
import vpn.NetworkStateListener;

public interface NetworkWatcher {

    void startWatching(Context context);

    void stopWatching(Context context);

    void reset();

    boolean removeListener(NetworkStateListener networkStateListener);

    void addListener(NetworkStateListener networkStateListener);

}
