/*
 * Runnable that, when run, calls TrafficInterceptorManager.stopCrListener with the manager and
 * context it was built with.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;

public final class BindInterceptorTask implements Runnable {
	public final TrafficInterceptorManager manager;
	public final Context context;

	public BindInterceptorTask(TrafficInterceptorManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	public final void run() {
		TrafficInterceptorManager.stopCrListener(this.manager, this.context);
	}
}
