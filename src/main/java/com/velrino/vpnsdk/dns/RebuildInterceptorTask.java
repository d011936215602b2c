/*
 * Runnable that calls TrafficInterceptorManager.loadPersistentState on the stored manager when it
 * runs.
 */
package com.velrino.vpnsdk.dns;

public final class RebuildInterceptorTask implements Runnable {
	public final TrafficInterceptorManager manager;

	public RebuildInterceptorTask(TrafficInterceptorManager manager) {
		this.manager = manager;
	}

	public final void run() {
		TrafficInterceptorManager.loadPersistentState(this.manager);
	}
}
