/*
 * Runnable that passes the stored manager and its integer limit to
 * TrafficInterceptorManager.handleCaptivePortalCheck when it runs.
 */
package com.velrino.vpnsdk.dns;

public final class SetInterceptorLimitTask implements Runnable {
	public final TrafficInterceptorManager manager;
	public final int limit;

	public SetInterceptorLimitTask(TrafficInterceptorManager manager, int limit) {
		this.manager = manager;
		this.limit = limit;
	}

	public final void run() {
	    TrafficInterceptorManager.handleCaptivePortalCheck(this.manager, this.limit);
	}
}
