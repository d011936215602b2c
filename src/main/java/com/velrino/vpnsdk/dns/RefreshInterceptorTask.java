/*
 * Runnable that calls TrafficInterceptorManager.schedulePortalPoll on the stored manager when it
 * runs.
 */
package com.velrino.vpnsdk.dns;

public final class RefreshInterceptorTask implements Runnable {
	public final TrafficInterceptorManager manager;

	public RefreshInterceptorTask(TrafficInterceptorManager manager) {
		this.manager = manager;
	}

	public final void run() {
		TrafficInterceptorManager.schedulePortalPoll(this.manager);
	}
}
