/*
 * Runnable that invokes TrafficInterceptorManager.onNoInternet on the stored manager when it runs.
 */
package com.velrino.vpnsdk.dns;

public final class FlushInterceptorTask implements Runnable {
	public final TrafficInterceptorManager manager;

	public FlushInterceptorTask(TrafficInterceptorManager manager) {
		this.manager = manager;
	}

	public final void run() {
		TrafficInterceptorManager.onNoInternet(this.manager);
	}
}
