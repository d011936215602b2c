/*
 * Runnable that calls TrafficInterceptorManager.cleanupValidNetworkWatcher on the stored manager
 * when it runs.
 */
package com.velrino.vpnsdk.dns;

public final class StopInterceptorTask implements Runnable {

	public final TrafficInterceptorManager manager;

	public StopInterceptorTask(TrafficInterceptorManager manager) {
		this.manager = manager;
	}

	public final void run() {
		TrafficInterceptorManager.cleanupValidNetworkWatcher(this.manager);
	}
}
