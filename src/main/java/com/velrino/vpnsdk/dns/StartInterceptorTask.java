/*
 * Runnable that, when run, calls TrafficInterceptorManager.startValidNetworkWatcher with the
 * manager and context captured at construction.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;

public final class StartInterceptorTask implements Runnable {
	public final TrafficInterceptorManager manager;
	public final Context context;

	public StartInterceptorTask(TrafficInterceptorManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	public final void run() {
		TrafficInterceptorManager.startValidNetworkWatcher(this.manager, this.context);
	}
}
