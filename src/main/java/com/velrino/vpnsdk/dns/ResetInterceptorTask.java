/*
 * Runnable that calls TrafficInterceptorManager.checkPrivateDnsMonitor on the stored manager when
 * it runs.
 */
package com.velrino.vpnsdk.dns;

public final class ResetInterceptorTask implements Runnable {
	public final TrafficInterceptorManager manager;

	public ResetInterceptorTask(TrafficInterceptorManager manager) {
		this.manager = manager;
	}

	public final void run() {
		TrafficInterceptorManager.checkPrivateDnsMonitor(this.manager);
	}
}
