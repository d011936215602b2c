/*
 * Runnable that forwards its owner, listener and latch to WatcherProvider.initWatcher.
 * WatcherProvider posts it to the main thread and blocks on the latch until initWatcher opens it.
 */
package com.velrino.vpnsdk.dns;

import android.os.ConditionVariable;
import vpn.NetworkStateListener;

public final class InitWatcherTask implements Runnable {
	public final WatcherProvider owner;
	public final NetworkStateListener listener;
	public final ConditionVariable latch;

	public InitWatcherTask(WatcherProvider owner, NetworkStateListener listener, ConditionVariable latch) {
		this.owner = owner;
		this.listener = listener;
		this.latch = latch;
	}

	public final void run() {
		WatcherProvider.initWatcher(this.owner, this.listener, this.latch);
	}
}
